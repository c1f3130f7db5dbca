/*
 * Password entry screen: the forgot-password view goes to LogQqClickListener, and each edit of the
 * et_logpass field is passed to LogPasswordWatcher.
 */
package selritra.pailuanqi.jisuan.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import com.qiyin.selritra.R;

import app.launch.LogPasswordWatcher;
import app.launch.LogQqClickListener;

import selritra.pailuanqi.jisuan.base.BaseActivity;

public class LogActivity extends BaseActivity {

    public EditText et_logpass;
    public Context context = LogActivity.this;
    public static final int defaultCode = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log2);

        findViewById(R.id.forgot_password).setOnClickListener(new LogQqClickListener(this));

        // Kept in a public field, so the watcher and click listener, which both receive this
        // activity, can reach the field.
        this.et_logpass = findViewById(R.id.et_logpass);
        et_logpass.addTextChangedListener(new LogPasswordWatcher(this));
    }
}
