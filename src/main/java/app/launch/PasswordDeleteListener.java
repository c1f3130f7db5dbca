/*
 * Confirms a password removal. It reads the stored MiMa password and compares it with the trimmed
 * dialog text. A mismatch shows an error toast and keeps the dialog open. A match deletes every
 * MiMa row, swaps the change-password layout for the set-password one, and dismisses the dialog.
 */
package app.launch;

import android.text.TextUtils;
import android.view.View;

import org.litepal.crud.DataSupport;

import selritra.pailuanqi.jisuan.activity.PasswordActivity;
import selritra.pailuanqi.jisuan.bean.MiMa;

public class PasswordDeleteListener implements View.OnClickListener {

    public final PasswordActivity activity;

    public PasswordDeleteListener(PasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MiMa miMa = DataSupport.findFirst(MiMa.class);
        String savedPassword = miMa == null ? null : miMa.getPassword();
        String enteredPassword = activity.dialogEdit.getText().toString().trim();
        // With no password stored, the click does nothing, not even a toast.
        if (TextUtils.isEmpty(savedPassword)) {
            return;
        }
        if (!enteredPassword.equals(savedPassword)) {
            activity.showToast("密码不正确！");
        } else {
            activity.showToast("密码删除成功！");
            DataSupport.deleteAll(MiMa.class);
            activity.layoutAlterPassword.setVisibility(View.GONE);
            activity.layoutSetPassword.setVisibility(View.VISIBLE);
            activity.dialog.dismiss();
        }
    }
}
