/*
 * Makes a span of LoginActivity text open WebActivity with AppConfig.privacyUrl under the "url"
 * extra, and draws the span in a fixed color without an underline.
 */
package app.launch;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import app.toast.AppConfig;
import selritra.pailuanqi.jisuan.activity.LoginActivity;
import selritra.pailuanqi.jisuan.activity.WebActivity;

/** 登录页链接点击事件。跳转到AppConfig中的URL页面。 */
public class LoginLinkSpan extends ClickableSpan {
    public final LoginActivity activity;
    public LoginLinkSpan(LoginActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull View widget) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", AppConfig.privacyUrl);
        activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(Color.parseColor("#FF779A"));
        ds.setUnderlineText(false);
    }
}
