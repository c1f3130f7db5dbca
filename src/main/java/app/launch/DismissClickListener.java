/*
 * Closes only the dialog held in the settings activity's dialog field and leaves the activity
 * open; that field must be set before a click arrives.
 */
package app.launch;

import android.view.View;

import selritra.pailuanqi.jisuan.activity.YiMaSettingActivity;

/** 关闭对话框按钮点击监听器。 */
public class DismissClickListener implements View.OnClickListener {
    public final YiMaSettingActivity activity;

    public DismissClickListener(YiMaSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
    }
}
