package app.ui.listener;

import android.view.View;

import selritra.pailuanqi.jisuan.fragment.ZhuYeFragment;

public class ZhuYeTab1Listener implements View.OnClickListener {

    public final ZhuYeFragment fragment;

    public ZhuYeTab1Listener(ZhuYeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Tab 1 saves mood value 1.
        fragment.saveXinQing(1, true);
    }
}
