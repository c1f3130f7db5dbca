/*
 * Lets the user create, change or remove the MiMa record stored through LitePal. onCreate checks
 * once whether a MiMa row exists and shows the set layout when there is none, the change layout
 * otherwise. savePassword, alterPassword and showDeleteDialog take a View, the form Android click
 * handlers use, and no code in this class attaches them. The delete dialog and its field are kept
 * in fields, so the handlers built with this activity can reach them.
 */
package selritra.pailuanqi.jisuan.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.qiyin.selritra.R;

import app.launch.PasswordDeleteListener;
import app.launch.PasswordDialogDismiss;
import app.launch.PasswordTextWatcher;

import org.litepal.crud.DataSupport;

import selritra.pailuanqi.jisuan.base.BaseActivity;
import selritra.pailuanqi.jisuan.bean.MiMa;

/**
 * 密码锁页。没有密码时设置6位数字密码；已有密码时修改或删除（删除前在对话框中输入原密码）。
 */
public class PasswordActivity extends BaseActivity {

    public Context context = PasswordActivity.this;

    public LinearLayout layoutSetPassword;
    public LinearLayout layoutAlterPassword;

    public EditText setPassword;
    public EditText oldPassword;
    public EditText newPassword;

    /** The delete dialog and its password field. */
    public Dialog dialog;
    public EditText dialogEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);

        layoutSetPassword = findViewById(R.id.layout_set_password);
        layoutAlterPassword = findViewById(R.id.layout_alter_password);
        setPassword = findViewById(R.id.et_set_password);
        newPassword = findViewById(R.id.et_new_password);

        this.oldPassword = findViewById(R.id.et_old_password);
        oldPassword.addTextChangedListener(new PasswordTextWatcher(this));

        // Which layout is visible is decided only here, so it is not checked again until the
        // activity is recreated.
        if (DataSupport.findFirst(MiMa.class) == null) {
            layoutSetPassword.setVisibility(View.VISIBLE);
            layoutAlterPassword.setVisibility(View.GONE);
        } else {
            layoutSetPassword.setVisibility(View.GONE);
            layoutAlterPassword.setVisibility(View.VISIBLE);
        }
    }

    public void backHome(View view) {
        finish();
    }

    /** 设置新密码（唯一保存 MiMa 的地方） */
    public void savePassword(View view) {
        String password = setPassword.getText().toString().trim();
        // The trimmed text must be exactly six characters long; no other test is made here.
        if (password.length() != 6) {
            showToast("请输入6位数字密码！");
            return;
        }
        MiMa miMa = new MiMa();
        miMa.setPassword(password);
        // Once this row is saved, DataSupport.findFirst(MiMa.class) no longer returns null, and
        // other screens read that as the lock being set.
        miMa.save();
        showToast("密码设置成功！");
        finish();
    }

    /** 修改密码：原密码正确时保存新密码 */
    public void alterPassword(View view) {
        // Precondition: a MiMa row exists, because the change layout is made visible only in that
        // case.
        MiMa miMa = DataSupport.findFirst(MiMa.class);
        // The old password is checked before the new one's length, so a wrong old password is
        // reported first.
        if (!oldPassword.getText().toString().trim().equals(miMa.getPassword())) {
            showToast("原密码不正确");
            return;
        }
        String password = newPassword.getText().toString().trim();
        if (password.length() != 6) {
            showToast("请输入6位数字密码！");
            return;
        }
        miMa.setPassword(password);
        // Called with no conditions, LitePal's updateAll writes the new password to every MiMa
        // row, not just the one read above.
        miMa.updateAll();
        showToast("密码修改成功！");
        finish();
    }

    public void showDeleteDialog(View view) {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_password_delete, null);
        // Each call builds a new Dialog and replaces the fields, so the handlers always reach the
        // latest dialog and its field.
        dialog = new Dialog(this, R.style.my_dialog_style);
        dialog.setContentView(dialogView);
        dialogEdit = dialogView.findViewById(R.id.et_delete_password);
        dialogView.findViewById(R.id.tv_delete_cancel).setOnClickListener(new PasswordDialogDismiss(this));
        dialogView.findViewById(R.id.tv_delete_confirm).setOnClickListener(new PasswordDeleteListener(this));
        dialog.show();
    }
}
