/*
 * Runs after each edit of the old-password field. It reads the stored MiMa password and shows a
 * toast saying whether the field matches, but only when the field holds exactly six characters.
 */
package app.launch;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import org.litepal.crud.DataSupport;

import selritra.pailuanqi.jisuan.activity.PasswordActivity;
import selritra.pailuanqi.jisuan.bean.MiMa;

public class PasswordTextWatcher implements TextWatcher {

    public final PasswordActivity activity;

    public PasswordTextWatcher(PasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        MiMa miMa = DataSupport.findFirst(MiMa.class);
        String savedPassword = miMa == null ? null : miMa.getPassword();
        // With no stored password there is nothing to compare against, so no toast is shown.
        if (savedPassword == null) {
            return;
        }
        // Length is measured on the untrimmed text, but the comparison uses the trimmed text. For
        // example, "12345 " has length 6 but trims to "12345", so it reports a mismatch against
        // any six-character password.
        if (activity.oldPassword.getText().toString().length() == 6 && activity.oldPassword.getText().toString()
                .trim().equals(savedPassword)) {
            Toast.makeText(activity.context, "原始密码正确", Toast.LENGTH_LONG).show();
        } else if (activity.oldPassword.getText().toString().length() == 6 && !activity.oldPassword.getText().toString()
                .trim().equals(savedPassword)) {
            Toast.makeText(activity.context, "原密码不正确", Toast.LENGTH_LONG).show();
        }
    }
}
