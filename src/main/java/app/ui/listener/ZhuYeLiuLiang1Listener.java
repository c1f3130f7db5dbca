/*
 * Click handler that passes 1 and true to the home fragment's saveLiuLiang; the clicked view is
 * not read.
 */
package app.ui.listener;

import android.view.View;

import selritra.pailuanqi.jisuan.fragment.ZhuYeFragment;

public class ZhuYeLiuLiang1Listener implements View.OnClickListener {
    public final ZhuYeFragment fragment;

    public ZhuYeLiuLiang1Listener(ZhuYeFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.saveLiuLiang(1, true);
    }
}
