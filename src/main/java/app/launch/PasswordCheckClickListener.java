/*
 * Turns off the stored password from a dialog on the settings screen: the trimmed dialog text is
 * compared with the password of the first MiMa row, and only a match deletes all MiMa rows,
 * refreshes the screen and closes the dialog.
 */
package app.launch;

import android.text.TextUtils;
import android.view.View;

import org.litepal.crud.DataSupport;

import selritra.pailuanqi.jisuan.activity.YiMaSettingActivity;
import selritra.pailuanqi.jisuan.bean.MiMa;

/** 密码验证点击监听器。输入正确密码则删除已设置的密码。 */
public class PasswordCheckClickListener implements View.OnClickListener {
    public final YiMaSettingActivity activity;

    public PasswordCheckClickListener(YiMaSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String enteredPassword = activity.dialogEdit.getText().toString().trim();
        MiMa miMa = DataSupport.findFirst(MiMa.class);
        String storedPassword = miMa == null ? null : miMa.getPassword();

        // With no MiMa row or an empty password there is nothing to remove, so the field shows an
        // error and the dialog stays open.
        if (!TextUtils.isEmpty(storedPassword)) {
            if (enteredPassword.equals(storedPassword)) {
                DataSupport.deleteAll(MiMa.class);
                activity.refreshView();
                activity.showToast("关闭成功！");

                activity.dialog.dismiss();
            } else {
                // setError marks the field without closing the dialog, so the user can try again.
                activity.dialogEdit.setError("密码不正确！");
            }
        } else {
            activity.dialogEdit.setError("请输入正确密码！");
        }
    }
}
