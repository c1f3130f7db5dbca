/*
 * Shows any view in a dialog and turns each listed button click into a Handler message. The click
 * dismisses the dialog, then sends an empty message whose what value is the clicked view's id.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;

import com.qiyin.selritra.R;

public class DialogHelper {
    public Handler handler;
    public Dialog dialog;
    public ButtonClickListener clickListener = new ButtonClickListener();
    public Context context;

    public DialogHelper(Context context, Handler handler) {
        this.handler = handler;
        this.context = context;
    }
    /**
     * A gravity of 0 puts the dialog at the bottom; any other value centers it. Every id in
     * buttonIds must exist in view.
     */
    public void showView(View view, int[] buttonIds, int gravity) {
        // Each call creates a fresh Dialog and overwrites the field, so the shared click listener
        // always dismisses the most recently shown one.
        dialog = new Dialog(context, R.style.dialogLod);
        dialog.getWindow().setGravity(
                gravity == 0 ? Gravity.BOTTOM : Gravity.CENTER);
        dialog.setContentView(view);
        dialog.show();
        for (int buttonId : buttonIds) {
            view.findViewById(buttonId).setOnClickListener(clickListener);
        }
    }

    /**
     * One instance serves every button, and the handler tells buttons apart only by view id.
     */
    public class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            handler.sendEmptyMessage(v.getId());
        }

    }
}
