/*
 * Click listener that dismisses its dialog first and only then runs the given action. The action
 * therefore always follows the dismiss request.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

public final class DismissAndRunListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Runnable action;

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
        this.action.run();
    }

    public DismissAndRunListener(Dialog dialog, Runnable action) {
        this.dialog = dialog;
        this.action = action;
    }
}
