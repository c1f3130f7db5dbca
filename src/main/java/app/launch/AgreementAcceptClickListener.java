/*
 * Handles the accept button of a dialog shown by LoginActivity: it closes the dialog, stores the
 * isShowXieYiDialog flag in the private "userinfo" preferences so the choice outlasts the process,
 * then asks the activity to start its SDK setup.
 */
package app.launch;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;

import selritra.pailuanqi.jisuan.activity.LoginActivity;

public class AgreementAcceptClickListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final Dialog dialog;

    public AgreementAcceptClickListener(LoginActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();

        // 记录是否显示过协议弹窗
        SharedPreferences shared = activity.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putBoolean("isShowXieYiDialog", true);
        // commit() writes synchronously, so the flag is on disk before initSdkAsync is called.
        editor.commit();

        // 初始化SDK
        activity.initSdkAsync();
        new Handler();
    }
}
