/*
 * Settings screen with click listeners on tv_back, tv_rate and tv_contact, a tappable agreement
 * link, and entries for two setting screens, PasswordActivity and KnowledgePageActivity. Both
 * setting screens are started with request code 100. When one comes back with 101, this activity
 * sets 111 as its own result, which its caller gets once this screen finishes. onResume refreshes
 * the lock state text each time the screen comes to the front. openPassword either opens
 * PasswordActivity or, when a MiMa row exists, shows a dialog whose cancel and confirm handlers
 * are given this activity and reach its dialog fields.
 */
package selritra.pailuanqi.jisuan.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qiyin.selritra.R;

import app.launch.CloseClickListener;
import app.launch.DismissClickListener;
import app.launch.MarketClickListener;
import app.launch.PasswordCheckClickListener;
import app.launch.QqChatClickListener;
import app.launch.WebLinkSpan;

import org.litepal.crud.DataSupport;

import selritra.pailuanqi.jisuan.base.BaseActivity;
import selritra.pailuanqi.jisuan.bean.MiMa;

/**
 * 设置页。经期长度、周期长度保存后（返回 101）本页以 111 返回，首页据此重新计算。
 */
public class YiMaSettingActivity extends BaseActivity {

    /** Request code for the two setting screens; both answer 101 after saving. */
    public static final int settingCode = 100;

    /** The turn-off dialog of the password lock, and its password field. */
    public Dialog dialog;
    public EditText dialogEdit;

    public TextView tv_password_state;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yima_setting);

        findViewById(R.id.tv_back).setOnClickListener(new CloseClickListener(this));
        findViewById(R.id.tv_rate).setOnClickListener(new MarketClickListener(this));
        findViewById(R.id.tv_contact).setOnClickListener(new QqChatClickListener(this));
        tv_password_state = findViewById(R.id.tv_password_state);

        TextView tv_agreement = findViewById(R.id.tv_agreement);
        String message = "查看《用户协议与隐私政策》";
        SpannableString spanString = new SpannableString(message);
        // The 《 sits at index 2, so the link runs from 《 to the end of the string and 查看 stays
        // plain text.
        int startIndex = message.indexOf("《");
        spanString.setSpan(new WebLinkSpan(this), startIndex, message.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
        // A transparent highlight hides the coloured flash that LinkMovementMethod draws on a
        // tapped span.
        tv_agreement.setHighlightColor(Color.TRANSPARENT);
        tv_agreement.setText(spanString);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs on the way back from PasswordActivity, where a password may have been set.
        refreshView();
    }

    /** 显示密码锁是否开启 */
    public void refreshView() {
        // The lock counts as on whenever any MiMa row exists; the stored password is not read
        // here.
        tv_password_state.setText(DataSupport.findFirst(MiMa.class) == null ? "未开启" : "已开启");
    }

    public void openSetNum(View view) {
        // Started for a result so that onActivityResult sees the 101 the setting screen returns.
        startActivityForResult(new Intent(this, LoadSetNumActivity.class), settingCode);
    }

    public void openSetCycle(View view) {
        startActivityForResult(new Intent(this, LoadSetCycleAcitivity.class), settingCode);
    }

    public void openPassword(View view) {
        // With no row, this goes straight to creating one; on return, onResume refreshes the state
        // text.
        if (DataSupport.findFirst(MiMa.class) == null) {
            startActivity(new Intent(this, PasswordActivity.class));
            return;
        }
        // 已设置密码：输入正确密码后关闭密码锁
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_settings_password, null);
        // The dialog and its field are rebuilt on every call, so the handlers read the current
        // ones.
        dialog = new Dialog(this, R.style.my_dialog_style);
        dialog.setContentView(dialogView);
        dialogEdit = dialogView.findViewById(R.id.et_settings_password);
        dialogView.findViewById(R.id.tv_settings_cancel).setOnClickListener(new DismissClickListener(this));
        dialogView.findViewById(R.id.tv_settings_confirm).setOnClickListener(new PasswordCheckClickListener(this));
        dialog.show();
    }

    public void openKnowledge(View view) {
        startActivity(new Intent(this, KnowledgePageActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 经期长度或周期长度已保存
        if (requestCode == settingCode && resultCode == 101) {
            // Only the result code is set; no data Intent goes with it.
            setResult(111);
        }
    }
}
