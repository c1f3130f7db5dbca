package app.ui.listener;

import android.view.View;

import selritra.pailuanqi.jisuan.fragment.ZhuYeFragment;

public class ZhuYeDismissListener implements View.OnClickListener {
    public final ZhuYeFragment fragment;

    public ZhuYeDismissListener(ZhuYeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Closes the dialog only; toggles already made stay in fragment.symptoms without being
        // saved.
        this.fragment.dialog.dismiss();
    }
}
