package app.ui.listener;

import android.view.View;

import selritra.pailuanqi.jisuan.fragment.ZhuYeFragment;

public class ZhuYeSelectThreeListener implements View.OnClickListener {
    public final ZhuYeFragment fragment;

    public ZhuYeSelectThreeListener(ZhuYeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Same as the option-two listener but passes 3; both pass true as the second argument.
        fragment.saveYanSe(3, true);
    }
}
