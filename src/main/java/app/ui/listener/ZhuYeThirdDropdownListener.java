package app.ui.listener;

import android.view.View;

import selritra.pailuanqi.jisuan.fragment.ZhuYeFragment;

/**
 * Shows yansePopup next to the button. Both offsets are negated, so the popup moves left and up
 * from the anchor.
 */
public class ZhuYeThirdDropdownListener implements View.OnClickListener {
    public final ZhuYeFragment fragment;

    public ZhuYeThirdDropdownListener(ZhuYeFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.yansePopup.showAsDropDown(view, -c.c.a.k.j.o.b.o(fragment.context, 100.0F), -c.c.a.k.j.o.b.o(fragment.context, 120.0F));
    }
}
