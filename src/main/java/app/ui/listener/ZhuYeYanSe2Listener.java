package app.ui.listener;

import android.view.View;

import selritra.pailuanqi.jisuan.fragment.ZhuYeFragment;

/**
 * Click handler that selects option 2 on ZhuYeFragment.
 */
public class ZhuYeYanSe2Listener implements View.OnClickListener {
    public final ZhuYeFragment fragment;

    public ZhuYeYanSe2Listener(ZhuYeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Passes option 2 with true; ZhuYeFragment.saveYanSe decides what both arguments mean.
        fragment.saveYanSe(2, true);
    }
}
