/*
 * Handles the decline button of a LoginActivity dialog: it closes the dialog and finishes the
 * activity, writing no preference, so the flag the accept path stores stays unset.
 */
package app.launch;

import android.app.Dialog;
import android.view.View;

import selritra.pailuanqi.jisuan.activity.LoginActivity;

public class AgreementDeclineClickListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final Dialog dialog;

    public AgreementDeclineClickListener(LoginActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.finish();
    }
}
