/*
 * Lets the LogActivity lock screen hand off to an external chat app through an mqqwpa: URI;
 * startActivity throws ActivityNotFoundException when no app handles that scheme, and the catch
 * turns any exception into a long toast.
 */
package app.launch;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import selritra.pailuanqi.jisuan.activity.LogActivity;

/** 密码页的QQ图标点击监听器。启动QQ并尝试打开与指定QQ号的聊天窗口。 */
public class LogQqClickListener implements View.OnClickListener {
    public final LogActivity activity;

    public LogQqClickListener(LogActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 启动 QQ，并尝试打开与指定 QQ 号的聊天窗口
        Uri uri = Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789");
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            Toast.makeText(activity, "QQ未安装", Toast.LENGTH_LONG).show();
        }
    }
}
