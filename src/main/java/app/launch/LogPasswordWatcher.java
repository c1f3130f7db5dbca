/*
 * Checks LogActivity's password field after every edit. The trimmed text is compared first with a
 * remotely supplied reset code and then with the password of the first stored MiMa row, and either
 * match opens MainActivity and finishes the lock screen. A mismatch shows an error only at six
 * characters, so partial input stays silent.
 */
package app.launch;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import org.litepal.crud.DataSupport;

import app.util.PreferenceHelper;

import selritra.pailuanqi.jisuan.activity.LogActivity;
import selritra.pailuanqi.jisuan.activity.MainActivity;
import selritra.pailuanqi.jisuan.bean.MiMa;

/** 密码输入框文本变化监听器。监听输入事件，实时验证密码正确性并触发解锁或删除操作。 */
public class LogPasswordWatcher implements TextWatcher {

    public final LogActivity activity;

    public LogPasswordWatcher(LogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming means leading or trailing spaces never count toward a match or toward the
        // six-character check.
        String edit = activity.et_logpass.getText().toString().trim();
        MiMa miMa = DataSupport.findFirst(MiMa.class);

        // 输入重置码时删除密码：重置码来自远程配置 password_reset_code，未下发时没有重置码
        String resetCode = PreferenceHelper.getString2(activity, "password_reset_code");
        if (!TextUtils.isEmpty(resetCode) && edit.equals(resetCode)) {
            activity.showToast("密码删除成功！");
            DataSupport.deleteAll(MiMa.class);

            // 跳转到主页
            Intent intent = new Intent(activity.context, MainActivity.class);
            activity.startActivity(intent);
            activity.finish();

        } else if (edit.equals(miMa == null ? null : miMa.getPassword())) {
            // 跳转到主页
            Intent intent = new Intent(activity.context, MainActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } else if (edit.length() == 6) {
            activity.showToast("密码不正确!");
        }
    }
}
