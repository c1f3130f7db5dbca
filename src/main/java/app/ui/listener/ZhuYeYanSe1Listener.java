/*
 * Calls fragment.saveYanSe with 1 and true on click; ZhuYeFragment decides what that value and
 * flag mean.
 */
package app.ui.listener;

import android.view.View;

import selritra.pailuanqi.jisuan.fragment.ZhuYeFragment;

public class ZhuYeYanSe1Listener implements View.OnClickListener {
    public final ZhuYeFragment fragment;

    public ZhuYeYanSe1Listener(ZhuYeFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.saveYanSe(1, true);
    }
}
