/*
 * Gives settings-screen text a clickable span that opens WebActivity with AppConfig.privacyUrl
 * passed as the "url" extra, the same target LoginLinkSpan uses.
 */
package app.launch;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import app.toast.AppConfig;
import selritra.pailuanqi.jisuan.activity.WebActivity;
import selritra.pailuanqi.jisuan.activity.YiMaSettingActivity;

/** 超链接文本点击事件，跳转到AppConfig中的URL页面。 */
public class WebLinkSpan extends ClickableSpan {
    public final YiMaSettingActivity activity;

    public WebLinkSpan(YiMaSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull View view) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", AppConfig.privacyUrl);
        activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(Color.parseColor("#333333"));
        ds.setUnderlineText(true);
    }
}
