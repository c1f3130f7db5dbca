package app.launch;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import selritra.pailuanqi.jisuan.activity.YiMaSettingActivity;

/** 点击后尝试跳转到应用市场中本应用的详情页。 */
public class MarketClickListener implements View.OnClickListener {
    public final YiMaSettingActivity activity;

    public MarketClickListener(YiMaSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        /*跳应用市场*/
        try {
            // 打开应用商店中本应用的详情页
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets the store open in its own task instead of stacking onto the settings
            // screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(activity, "没有安装应用商店！", Toast.LENGTH_SHORT)
                    .show();
        }

    }
}
