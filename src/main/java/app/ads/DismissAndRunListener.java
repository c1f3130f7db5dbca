package app.ads;

import android.app.Dialog;
import android.view.View;

public final class DismissAndRunListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Runnable action;

    @Override
    public final void onClick(View v) {
        Dialog dialog = this.dialog;
        Runnable action = this.action;
        // The dialog is dismissed before the action runs, so the action sees it already closed.
        dialog.dismiss();
        action.run();
    }

    public DismissAndRunListener(Dialog dialog, Runnable action) {
        this.dialog = dialog;
        this.action = action;
    }
}
