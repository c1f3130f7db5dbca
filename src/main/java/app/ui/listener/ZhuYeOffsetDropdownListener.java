package app.ui.listener;

import android.view.View;

import selritra.pailuanqi.jisuan.fragment.ZhuYeFragment;

public class ZhuYeOffsetDropdownListener implements View.OnClickListener {

    public final ZhuYeFragment fragment;

    public ZhuYeOffsetDropdownListener(ZhuYeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Anchors xiguanPopup below v, with offsets of minus 65 and minus 100 passed through o.
        fragment.xiguanPopup.showAsDropDown(v, -c.c.a.k.j.o.b.o(fragment.context, 65.0F), -c.c.a.k.j.o.b.o(fragment.context, 100.0F));
    }
}
