/*
 * Runs on the UI thread after the config fetch and starts the launch splash ad. It skips ads when
 * this is not the first load and no cycle setting is stored. Otherwise it initializes the TT SDK
 * once and overlays an ad container five sixths of the screen tall. It then points the shared
 * AdHelper at a LoginAdCallback and picks a provider at random, weighted by two stored channel
 * preferences. A total weight of zero reports noAd, which continues launch through that callback.
 */
package app.launch;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qiyin.selritra.R;

import java.util.Random;

import org.litepal.crud.DataSupport;

import app.toast.AppConfig;
import app.ads.SdkInitCallback;
import app.util.PreferenceHelper;
import sdk.ads.tt.core.init.state.AdSdkState;
import selritra.pailuanqi.jisuan.activity.LoginActivity;
import selritra.pailuanqi.jisuan.adcommon.AdHelper;
import selritra.pailuanqi.jisuan.base.BaseApp;
import selritra.pailuanqi.jisuan.bean.YueJingSetting;

public final class SplashAdRunnable implements Runnable {
    public final LoginActivity activity;

    public SplashAdRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Ads run only when firstLoadAd is set or a YueJingSetting row exists.
        if (!activity.firstLoadAd && DataSupport.findFirst(YueJingSetting.class) == null) {
            activity.resetStoredCycles();
            return;
        }

        // The static flag keeps init to one call per process; it is set right after init is
        // called, not when the callback reports success.
        if (!TextUtils.isEmpty(AdHelper.ttAppId) && !AdSdkState.initialized) {
            TTAdSdk.init(activity, new TTAdConfig.Builder().appId(AdHelper.ttAppId).useTextureView(true)
                    .appName("个性签名网名分组").titleBarTheme(1).allowShowNotify(true).allowShowPageWhenScreenLock(true)
                    .directDownloadNetworkType(4, 3).supportMultiProcess(false).build(), new SdkInitCallback());
            AdSdkState.initialized = true;
        }

        final View ad = LayoutInflater.from(activity).inflate(R.layout.layout_splash_ad, null);
        final ViewGroup layoutAction = ad.findViewById(R.id.layoutAction);
        // Integer math sets the height; for example, a screenHeight of 1920 gives 1920 * 5 / 6 =
        // 1600.
        activity.addContentView(ad, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                AppConfig.instance.screenHeight * 5 / 6));

        LoginAdCallback callback = new LoginAdCallback(activity);
        if (AdHelper.instance == null) {
            AdHelper.instance = new AdHelper();
        }
        // Resetting the state and setting the callback and container before loading makes this
        // load's results reach LoginAdCallback and draw into the overlay.
        AdHelper.instance.callbackState = AdHelper.CallbackEnum.NONE;
        AdHelper.instance.resultCallback = callback;
        AdHelper.instance.adContainer = layoutAction;
        AdHelper.instance.context = layoutAction.getContext();
        String touChannel = PreferenceHelper.getStringOrDefault(BaseApp.instance, "tou_channel", "");
        int touWeight = 0;
        if (!TextUtils.isEmpty(touChannel)) {
            // Only the first character is parsed; for example, "3abc" gives 3, and a non-digit
            // first character throws NumberFormatException, which is not caught here.
            touWeight = Integer.parseInt(touChannel.substring(0, 1));
        }
        int gdtWeight = 0;
        String gdtChannel = PreferenceHelper.getStringOrDefault(BaseApp.instance, "gdt_channel", "");
        if (!TextUtils.isEmpty(gdtChannel)) {
            gdtWeight = Integer.parseInt(gdtChannel.substring(0, 1));
        }
        int count = touWeight + gdtWeight;
        if (count == 0) {
            if (AdHelper.instance.resultCallback != null) {
                AdHelper.instance.resultCallback.onResult("noAd", "noAd", -1024);
            }
            return;
        }
        // pick a splash provider at random, weighted by the first digit of each channel setting
        int randomNum = new Random().nextInt(count * 10) + 1;
        int touShare = touWeight * 10;
        if (randomNum <= touShare) {
            AdHelper.instance.loadTouSplash(0);
        } else {
            AdHelper.instance.loadGdtSplash(0);
        }
    }
}
