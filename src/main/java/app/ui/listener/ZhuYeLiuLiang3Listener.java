/*
 * Click handler that passes 3 and true to the home fragment's saveLiuLiang; the clicked view is
 * not read.
 */
package app.ui.listener;

import android.view.View;

import selritra.pailuanqi.jisuan.fragment.ZhuYeFragment;

public class ZhuYeLiuLiang3Listener implements View.OnClickListener {
    public final ZhuYeFragment fragment;

    public ZhuYeLiuLiang3Listener(ZhuYeFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.saveLiuLiang(3, true);
    }
}
