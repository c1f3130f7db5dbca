/*
 * Click handler that passes 3 and true to the home fragment's saveTengTong; the clicked view is
 * not read.
 */
package app.ui.listener;

import android.view.View;

import selritra.pailuanqi.jisuan.fragment.ZhuYeFragment;

public class ZhuYeTengTong3Listener implements View.OnClickListener {
    public final ZhuYeFragment fragment;

    public ZhuYeTengTong3Listener(ZhuYeFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.saveTengTong(3, true);
    }
}
