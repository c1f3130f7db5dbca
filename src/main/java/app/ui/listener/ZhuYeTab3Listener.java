package app.ui.listener;

import android.view.View;

import selritra.pailuanqi.jisuan.fragment.ZhuYeFragment;

public class ZhuYeTab3Listener implements View.OnClickListener {

    public final ZhuYeFragment fragment;

    public ZhuYeTab3Listener(ZhuYeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Tab 3 saves mood value 3.
        fragment.saveXinQing(3, true);
    }
}
