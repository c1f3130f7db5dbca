/*
 * Click handler that passes 5 and true to the home fragment's saveXinQing; the clicked view is not
 * read.
 */
package app.ui.listener;

import android.view.View;

import selritra.pailuanqi.jisuan.fragment.ZhuYeFragment;

public class ZhuYeXinQing5Listener implements View.OnClickListener {
    public final ZhuYeFragment fragment;

    public ZhuYeXinQing5Listener(ZhuYeFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.saveXinQing(5, true);
    }
}
