package app.ui.listener;

import android.view.View;

import selritra.pailuanqi.jisuan.fragment.ZhuYeFragment;

/**
 * Button for option 1; it passes that fixed number to saveYanSe.
 */
public class ZhuYeCategory1TListener implements View.OnClickListener {
    public final ZhuYeFragment fragment;

    public ZhuYeCategory1TListener(ZhuYeFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.saveYanSe(1, true);
    }
}
