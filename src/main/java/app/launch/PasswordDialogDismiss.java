/*
 * Click handler that dismisses the activity's password dialog without saving or deleting anything.
 */
package app.launch;

import android.view.View;

import selritra.pailuanqi.jisuan.activity.PasswordActivity;

public class PasswordDialogDismiss implements View.OnClickListener {

    public final PasswordActivity activity;

    public PasswordDialogDismiss(PasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
    }
}
