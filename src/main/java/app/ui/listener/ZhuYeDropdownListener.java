package app.ui.listener;

import android.view.View;

import selritra.pailuanqi.jisuan.fragment.ZhuYeFragment;

public class ZhuYeDropdownListener implements View.OnClickListener {

    public final ZhuYeFragment fragment;

    public ZhuYeDropdownListener(ZhuYeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Anchors moodPopup below v, with offsets of 12 and minus 100 passed through o.
        fragment.moodPopup.showAsDropDown(v, c.c.a.k.j.o.b.o(fragment.context, 12.0F), -c.c.a.k.j.o.b.o(fragment.context, 100.0F));
    }
}
