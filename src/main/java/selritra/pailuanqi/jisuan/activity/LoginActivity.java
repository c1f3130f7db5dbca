/*
 * Launch screen that records app-wide settings and fetches remote ad configuration. onCreate
 * stores the version name, screen size, density and the manifest channel in AppConfig, then shows
 * the privacy agreement dialog or, if it was accepted before, calls initSdkAsync. initSdkAsync
 * starts Umeng analytics and runs a ConfigFetcher on the shared ThreadPool executor.
 * applyRemoteConfig turns a JSON array response into stored preferences and static fields on
 * AdHelper, FullScreenVideoLoader, ExpressAdManager and ZhuYeFragment. The resumed flag follows
 * onResume and onPause, and resumeTaskPending makes each resume post a DelayedLoginRetry.
 */
package selritra.pailuanqi.jisuan.activity;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.qiyin.selritra.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import app.ads.ExpressAdManager;
import app.ads.FullScreenVideoLoader;
import app.launch.AgreementAcceptClickListener;
import app.launch.AgreementDeclineClickListener;
import app.launch.ConfigFetcher;
import app.launch.DelayedLoginRetry;
import app.launch.LaunchRedirect;
import app.launch.LoginLinkSpan;
import app.toast.AppConfig;
import app.toast.ThreadPool;
import app.util.PreferenceHelper;

import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

import selritra.pailuanqi.jisuan.adcommon.AdHelper;
import selritra.pailuanqi.jisuan.base.BaseApp;
import selritra.pailuanqi.jisuan.bean.MenstruationTime;
import selritra.pailuanqi.jisuan.bean.MiMa;
import selritra.pailuanqi.jisuan.bean.YueJingSetting;
import selritra.pailuanqi.jisuan.fragment.ZhuYeFragment;

public class LoginActivity extends AppCompatActivity {
    public static final int initialCode = 0;
    /**
     * Set only by applyRemoteConfig when first_load_ad is the string "true"; nothing in this class
     * sets it back to false.
     */
    public boolean firstLoadAd = false;

    /**
     * While true, every onResume posts another DelayedLoginRetry; onResume does not clear it.
     */
    public boolean resumeTaskPending = false;
    public boolean resumed = false;

    /**
     * Reads a JSON array and uses only its first object. A null response returns before anything
     * is cleared, so stored values remain. Any other response first blanks the five channel
     * preferences, so a channel mismatch, an empty array or a parse error leaves them empty.
     */
    public final void applyRemoteConfig(String responseContent) {
        if (responseContent == null) {
            return;
        }

        PreferenceHelper.putString(this, "check_info", "");
        PreferenceHelper.putString(this, "gdt_channel", "");
        PreferenceHelper.putString(this, "gdt_banner_channel", "");
        PreferenceHelper.putString(this, "tou_channel", "");
        PreferenceHelper.putString(this, "tou_banner_channel", "");

        JSONArray jSONArray;
        try {
            jSONArray = new JSONArray(responseContent);
            if (jSONArray.length() > 0) {
                final JSONObject jSONObject = jSONArray.getJSONObject(0);
                final String channelInfo = jSONObject.getString("channel");
                // contains is a substring test, so a channel field of "a,b" matches an
                // AppConfig.channel of "b"; without a match none of the keys below are read.
                if (channelInfo.contains(AppConfig.channel)) {
                    PreferenceHelper.putString(this, "check_info", channelInfo);
                    // Each channel list is stored only when it also names this channel; otherwise
                    // its preference keeps the empty value written above.
                    if (jSONObject.has("gdt_channel") && jSONObject.getString("gdt_channel").contains(AppConfig.channel)) {
                        PreferenceHelper.putString(this, "gdt_channel", jSONObject.getString("gdt_channel"));
                    }
                    if (jSONObject.has("gdt_banner_channel") && jSONObject.getString("gdt_banner_channel").contains(AppConfig.channel)) {
                        PreferenceHelper.putString(this, "gdt_banner_channel", jSONObject.getString("gdt_banner_channel"));
                    }
                    if (jSONObject.has("tou_channel") && jSONObject.getString("tou_channel").contains(AppConfig.channel)) {
                        PreferenceHelper.putString(this, "tou_channel", jSONObject.getString("tou_channel"));
                    }
                    if (jSONObject.has("tou_banner_channel") && jSONObject.getString("tou_banner_channel").contains(AppConfig.channel)) {
                        PreferenceHelper.putString(this, "tou_banner_channel", jSONObject.getString("tou_banner_channel"));
                    }

                    // Ids go both into static AdHelper fields for this process and into
                    // preferences. A missing key leaves the old static value and the old
                    // preference untouched, since only the channel keys were cleared.
                    if (jSONObject.has("gdt_splash_id")) {
                        AdHelper.gdtSplashId = jSONObject.getString("gdt_splash_id");
                        PreferenceHelper.putString(this, "gdt_splash_id", jSONObject.getString("gdt_splash_id"));
                    }

                    if (jSONObject.has("gdt_banner_id")) {
                        AdHelper.gdtBannerId = jSONObject.getString("gdt_banner_id");
                        PreferenceHelper.putString(this, "gdt_banner_id", jSONObject.getString("gdt_banner_id"));
                    }

                    if (jSONObject.has("gdt_appkey")) {
                        AdHelper.gdtAppId = jSONObject.getString("gdt_appkey");
                        PreferenceHelper.putString(this, "gdt_appkey", jSONObject.getString("gdt_appkey"));
                    }

                    if (jSONObject.has("toutiao_splash_id")) {
                        PreferenceHelper.putString(this, "toutiao_splash_id", jSONObject.getString("toutiao_splash_id"));
                        AdHelper.ttSplashId = jSONObject.getString("toutiao_splash_id");
                    }

                    if (jSONObject.has("toutiao_banner_id")) {
                        PreferenceHelper.putString(this, "toutiao_banner_id", jSONObject.getString("toutiao_banner_id"));
                        AdHelper.ttBannerId = jSONObject.getString("toutiao_banner_id");
                    }

                    if (jSONObject.has("toutiao_app_key")) {
                        PreferenceHelper.putString(this, "toutiao_app_key", jSONObject.getString("toutiao_app_key"));
                        AdHelper.ttAppId = jSONObject.getString("toutiao_app_key");
                    }

                    if (jSONObject.has("first_load_ad") && jSONObject.getString("first_load_ad").equals("true")) {
                        this.firstLoadAd = true;
                    }
                    if (jSONObject.has("home_book_url")) {
                        ZhuYeFragment.bookUrl = jSONObject.getString("home_book_url");
                    }
                    if (jSONObject.has("password_reset_code")) {
                        PreferenceHelper.putString(this, "password_reset_code", jSONObject.getString("password_reset_code"));
                    }
                    if (jSONObject.has("suanming_channel")) {
                    }


                    // getInt throws when the value cannot be read as an int, which ends processing
                    // through the catch below; settings already applied stay applied.
                    if (jSONObject.has("chaping_chance")) {
                        FullScreenVideoLoader.loadState = jSONObject.getInt("chaping_chance");
                    }

                    if (jSONObject.has("chaping_gdt_id")) {
                        FullScreenVideoLoader.placementId = jSONObject.getString("chaping_gdt_id");
                    }

                    if (jSONObject.has("chaping_toutiao_id")) {
                        FullScreenVideoLoader.codeId = jSONObject.getString("chaping_toutiao_id");
                    }

                    // exit_chance becomes ExpressAdManager.loadState, which MainActivity compares
                    // with a random 0 to 99 to choose an express ad loader; at -1 it makes
                    // MainActivity's back press skip the exit dialog.
                    if (jSONObject.has("exit_chance")) {
                        ExpressAdManager.loadState = jSONObject.getInt("exit_chance");
                    }

                    if (jSONObject.has("tou_exit_id")) {
                        ExpressAdManager.codeId = jSONObject.getString("tou_exit_id");
                    }
                    if (jSONObject.has("gdt_exit_id")) {
                        ExpressAdManager.gdtPosId = jSONObject.getString("gdt_exit_id");
                    }
                    // exit_enable_delay becomes ExpressAdManager.maxHeight, which MainActivity
                    // uses as the delay in milliseconds for its exit dialog's AdViewRevealer. When
                    // it is above 0, that dialog's confirm button also starts disabled.
                    if (jSONObject.has("exit_enable_delay")) {
                        ExpressAdManager.maxHeight = jSONObject.getInt("exit_enable_delay");
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Umeng is initialised and its page mode set before the fetch is queued. The shared fixed pool
     * of 10 threads is created on first use and reused afterwards, so the config fetch runs off
     * the main thread.
     */
    public final void initSdkAsync() {
        UMConfigure.init(this, 1, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);
        ConfigFetcher configFetcher = new ConfigFetcher(this);
        if (ThreadPool.executor == null) {
            ThreadPool.executor = Executors.newFixedThreadPool(10);
        }
        ThreadPool.executor.execute(configFetcher);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        try {
            // If the package lookup throws, the catch only logs it, and the AppConfig values after
            // the failing call keep their previous values.
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            AppConfig.versionName = pi.versionName;
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            AppConfig.screenWidth = dm.widthPixels;
            AppConfig.screenHeight = dm.heightPixels;
            AppConfig.density = dm.density;
            // Without GET_META_DATA, metaData is null. The UMENG_CHANNEL value is the channel the
            // remote config is matched against.
            AppConfig.channel = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL");
            // One channel value selects an alternate privacy page; every other channel gets the
            // default page.
            AppConfig.privacyUrl = AppConfig.channel.equals("huawei") ? "http://files.example/app/privacy_alt.html" : "http://files.example/app/privacy.html";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // While isShowXieYiDialog is not true, the agreement dialog is shown and initSdkAsync is
        // not called from here.
        boolean isShowXieYi = getSharedPreferences("userinfo", MODE_PRIVATE).getBoolean("isShowXieYiDialog", false);
        if (!isShowXieYi) {
            // Not cancelable, so back presses and outside taps do not dismiss it; the accept and
            // decline listeners are handed the dialog instead.
            final Dialog dialog = new Dialog(this, R.style.my_dialog_style);
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.dialog_xieyi_view, null);
            TextView messageText = dialogView.findViewById(R.id.tv_message);
            String message = "\t\t\t\t在你使用安全期排卵期计算前，请认真阅读并了解《隐私协议》点击同意即表示你已经阅读同意全部条款。";
            SpannableString spanString = new SpannableString(message);
            LoginLinkSpan span = new LoginLinkSpan(LoginActivity.this);
            //单独更新“《隐私协议》”片段的样式
            int startIndex = 26;
            // Six characters cover 《隐私协议》 exactly: the four leading tabs take indices 0 to 3, so 《
            // falls at 26, and the end index 32 is exclusive. Both numbers must be recounted if
            // the message text changes.
            int endIndex = startIndex + 6;
            spanString.setSpan(span, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            messageText.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
            messageText.setHighlightColor(Color.TRANSPARENT);//设置点击后的颜色为透明
            messageText.setText(spanString);
            TextView queding_tv = dialogView.findViewById(R.id.queding_Text);
            queding_tv.setOnClickListener(new AgreementAcceptClickListener(this,dialog));
            TextView left_tv = dialogView.findViewById(R.id.left_Text);
            left_tv.setOnClickListener(new AgreementDeclineClickListener(this,dialog));
            dialog.setContentView(dialogView);
            dialog.setCancelable(false);
            dialog.show();
        } else {
            // The agreement was accepted before, so analytics and the config fetch start at once.
            initSdkAsync();
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // resumed stays true from here until onPause clears it.
        this.resumed = true;
        if (this.resumeTaskPending) {
            DelayedLoginRetry delayedLoginRetry = new DelayedLoginRetry(this);
            // Posted rather than run inline, so the retry runs after onResume returns, on the
            // handler's thread.
            BaseApp.handler.post(delayedLoginRetry);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.resumed = false;
    }



    /**
     * Looks up the first stored YueJingSetting and MiMa rows. It hands LaunchRedirect the
     * password, which is null when no MiMa row exists, and the key, which is empty when no setting
     * exists.
     */
    public final void resetStoredCycles() {
        DataSupport.findAll(MenstruationTime.class).clear();

        YueJingSetting yueJingSetting = DataSupport.findFirst(YueJingSetting.class);
        MiMa miMa = DataSupport.findFirst(MiMa.class);
        String password = miMa == null ? null : miMa.getPassword();
        String key = yueJingSetting == null ? "" : yueJingSetting.getKey();
        // runOnUiThread runs the redirect at once when already on the main thread and posts it
        // otherwise, so this method may be called from a worker thread.
        runOnUiThread(new LaunchRedirect(this, password, key));
    }

}
