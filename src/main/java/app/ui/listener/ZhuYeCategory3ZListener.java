package app.ui.listener;

import android.view.View;

import selritra.pailuanqi.jisuan.fragment.ZhuYeFragment;

/**
 * Button for option 3; it passes that fixed number to saveLiuLiang.
 */
public class ZhuYeCategory3ZListener implements View.OnClickListener {
    public final ZhuYeFragment fragment;

    public ZhuYeCategory3ZListener(ZhuYeFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.saveLiuLiang(3, true);
    }
}
