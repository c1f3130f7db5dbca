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
        // Closes the dialog and drops the toggles made in it: the day's stored symptoms are read
        // back, so a later save does not store what was cancelled.
        this.fragment.dialog.dismiss();
        this.fragment.refreshSymptoms();
    }
}
