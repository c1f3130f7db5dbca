package app.ui.listener;

import android.view.View;

import selritra.pailuanqi.jisuan.fragment.ZhuYeFragment;

public class ZhuYeTab2Listener implements View.OnClickListener {

    public final ZhuYeFragment fragment;

    public ZhuYeTab2Listener(ZhuYeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Tab 2 saves mood value 2.
        fragment.saveXinQing(2, true);
    }
}
