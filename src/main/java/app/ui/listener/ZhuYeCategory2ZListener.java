package app.ui.listener;

import android.view.View;

import selritra.pailuanqi.jisuan.fragment.ZhuYeFragment;

/**
 * Button for option 2; it passes that fixed number to saveLiuLiang.
 */
public class ZhuYeCategory2ZListener implements View.OnClickListener {
    public final ZhuYeFragment fragment;

    public ZhuYeCategory2ZListener(ZhuYeFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.saveLiuLiang(2, true);
    }
}
