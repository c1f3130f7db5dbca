/*
 * Click handler that dismisses the dialog passed to its constructor; the clicked view is ignored,
 * so it can be attached to any button.
 */
package app.ui.listener;

import android.app.Dialog;
import android.view.View;

import selritra.pailuanqi.jisuan.fragment.XiGuanFragment;

public class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(XiGuanFragment fragment, Dialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
