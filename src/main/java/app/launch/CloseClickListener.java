/*
 * Holds the settings activity it was built with and finishes it on any click, which returns the
 * user to whatever screen lies below it in the task.
 */
package app.launch;

import android.view.View;

import selritra.pailuanqi.jisuan.activity.YiMaSettingActivity;

/** 关闭设置页点击监听器。点击关闭按钮时自动关闭当前页面。 */
public class CloseClickListener implements View.OnClickListener {
    public final YiMaSettingActivity activity;

    public CloseClickListener(YiMaSettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
