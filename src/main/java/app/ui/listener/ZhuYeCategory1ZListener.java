package app.ui.listener;

import android.view.View;

import selritra.pailuanqi.jisuan.fragment.ZhuYeFragment;

/**
 * Button for option 1; it passes that fixed number to saveLiuLiang.
 */
public class ZhuYeCategory1ZListener implements View.OnClickListener {
    public final ZhuYeFragment fragment;

    public ZhuYeCategory1ZListener(ZhuYeFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.saveLiuLiang(1, true);
    }
}
