package app.ui.listener;

import android.view.View;

import selritra.pailuanqi.jisuan.fragment.ZhuYeFragment;

public class ZhuYeYanSe3Listener implements View.OnClickListener {
    public final ZhuYeFragment fragment;

    public ZhuYeYanSe3Listener(ZhuYeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Same as ZhuYeYanSe2Listener but passes 3; both pass true as the second argument.
        fragment.saveYanSe(3, true);
    }
}
