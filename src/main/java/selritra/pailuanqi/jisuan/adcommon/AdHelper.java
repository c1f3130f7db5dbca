/*
 * Shows a splash ad from one of two ad SDKs, 头条 (TTAdSdk) or 广点通 (GDTAdSdk), inside adContainer
 * and reports the outcome through resultCallback, whose first argument names the source; every
 * call here passes -1024 as the last argument. Each load method takes tricks: any value but 1 lets
 * a failure start the other network with tricks 1, and that second attempt reports its own failure
 * instead of switching back, so the chain stops after one switch. context, adContainer,
 * resultCallback and the static ids must be set before either method is called. callbackState is
 * shared by both SDKs' handlers, and the 头条 handlers stop reporting once it is TIMEOUT.
 */
package selritra.pailuanqi.jisuan.adcommon;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;

import c.b.a;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.qiyin.selritra.R;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

import app.ads.NativeAdLoadListener;
import app.util.PreferenceHelper;

import sdk.ads.tt.core.init.state.AdSdkState;
import selritra.pailuanqi.jisuan.base.BaseApp;

public class AdHelper {
    // 广点通 splash id and app id, with 头条's app id between them
    public static String gdtSplashId, ttAppId, gdtAppId;
    // 头条 splash and banner ids, with 广点通's banner id between them
    public static String ttSplashId, gdtBannerId, ttBannerId;
    public static AdHelper instance;
    public Context context; // 上下文
    public ViewGroup adContainer; // 容器
    public AdResultCallback resultCallback; // 回调
    /**
     * Starts at NONE and is moved by the ad handlers to SHOW, CLICK, ERROR or CLOSE; the 头条
     * handlers leave it alone and stay silent while it is TIMEOUT.
     */
    public CallbackEnum callbackState = CallbackEnum.NONE; // 回调状态

    /**
     * 回调
     */
    public interface AdResultCallback {
        /**
         * @param adStr  String
         * @param msgStr String
         * @param what   int
         */
        void onResult(String adStr, Object msgStr, int what);
    }

    /**
     * 加载头条闪屏, 失败时改用广点通闪屏
     */
    public final void loadTouSplash(final int tricks) {
        // A missing 头条 id or an uninitialized SDK ends the attempt at once with an error result
        // and no switch to 广点通; resultCallback is called without a null check here, so it must
        // already be set.
        if (TextUtils.isEmpty(ttSplashId) || !AdSdkState.initialized) {
            resultCallback.onResult("touSplash", "no spalsh id", -1024);
            return;
        }
        if (!AdSdkState.initialized) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        TTAdNative ad = TTAdSdk.getAdManager().createAdNative(context);
        // Asks for a 1080×1536 image with deep links allowed and download type 1; the trailing
        // 2000 is passed as the SDK's load timeout in milliseconds.
        ad.loadSplashAd(new AdSlot.Builder()
                .setCodeId(ttSplashId)
                .setSupportDeepLink(true)
                .setDownloadType(1)
                .setImageAcceptedSize(1080, 1536)
                .build(), new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                // tricks 1 marks this as the fallback from 广点通, so the error is reported; any
                // other value hands over to loadGdtSplash(1), so loadTouSplash(0) failing leads to
                // a 广点通 attempt whose own failure is reported as "gdtSplash".
                if (tricks == 1) {
                    if (callbackState != CallbackEnum.TIMEOUT) {
                        if (resultCallback != null) {
                            callbackState = CallbackEnum.ERROR;
                            resultCallback.onResult("touSplash", "onNoAD code = " + code, -1024);
                        }
                    }
                } else {
                    loadGdtSplash(1);
                }
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                // A null ad produces no callback at all, so the caller hears nothing for this
                // attempt.
                if (ttSplashAd == null) {
                    return;
                }
                View splashView = ttSplashAd.getSplashView();
                // Clearing first leaves the splash view as the container's only child.
                adContainer.removeAllViews();
                adContainer.addView(splashView);
                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        // The analytics event is sent even when the state is TIMEOUT; only the
                        // callback is suppressed.
                        MobclickAgent.onEvent(context, "tou_ad_cilck");
                        if (callbackState != CallbackEnum.TIMEOUT) {
                            if (resultCallback != null) {
                                callbackState = CallbackEnum.CLICK;
                                resultCallback.onResult("touSplash", "click", -1024);
                            }
                        }
                    }
                    @Override
                    public void onAdShow(View view, int i) {
                        MobclickAgent.onEvent(context, "tou_splash_show");
                        // Stores the show time as epoch milliseconds in string form under
                        // "last_ad_time".
                        PreferenceHelper.putString(BaseApp.instance, "last_ad_time", System.currentTimeMillis() + "");
                        // A TIMEOUT set by the caller stays, so later events still stop here.
                        if (callbackState != CallbackEnum.TIMEOUT) {
                            callbackState = CallbackEnum.SHOW;
                        }
                    }
                    // Skipping and the countdown ending (onAdTimeOver below) both set CLOSE and
                    // report the same "closed" message, so the caller cannot tell them apart.
                    @Override
                    public void onAdSkip() {
                        if (callbackState != CallbackEnum.TIMEOUT) {
                            if (resultCallback != null) {
                                callbackState = CallbackEnum.CLOSE;
                                resultCallback.onResult("touSplash", "closed", -1024);
                            }
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        if (callbackState != CallbackEnum.TIMEOUT) {
                            if (resultCallback != null) {
                                callbackState = CallbackEnum.CLOSE;
                                resultCallback.onResult("touSplash", "closed", -1024);
                            }
                        }
                    }
                });
            }

            @MainThread
            @Override
            public void onTimeout() {
                if (callbackState != CallbackEnum.TIMEOUT) {
                    if (resultCallback != null) {
                        callbackState = CallbackEnum.ERROR;
                        resultCallback.onResult("touSplash", "onNoAD", -1024);
                    }
                }
            }
        }, 2000);
    }

    /**
     * 加载广点通闪屏, 失败时改用头条闪屏
     */
    public final void loadGdtSplash(final int tricks) {

        // The 广点通 SDK is initialized with gdtAppId on every call, before either branch runs.
        GDTAdSdk.init(BaseApp.instance, gdtAppId);

        String type = PreferenceHelper.getString2(BaseApp.instance, "gdt_native_channel");

        if(!TextUtils.isEmpty(null)&&!TextUtils.isEmpty(type)){
            adContainer.findViewById(R.id.nativeSplashAd).setVisibility(View.VISIBLE);

            Context context = adContainer.getContext();
            NativeAdContainer container = adContainer.findViewById(R.id.nativeSplashAd);

            a binder = new a(container);
            binder.b(R.id.imgSplash);
            binder.b(R.id.imgSplash);
            binder.a();
            binder.b(R.id.layoutAdClick);
            binder.b(R.id.layoutAdClick);
            binder.a();
            binder.b(R.id.skip_text);
            binder.b(R.id.skip_text);
            binder.a();

            NativeUnifiedAD nad = new NativeUnifiedAD(context,null,new NativeAdLoadListener(this, context, binder, container, resultCallback));
            nad.loadData(1);

        }else {

            // With no 广点通 splash id the callback gets an error immediately and no fallback to 头条
            // happens, even when tricks is not 1.
            if (TextUtils.isEmpty(gdtSplashId)) {
                resultCallback.onResult("gdtSplash", "no splash id", -1024);
                return;
            }
            // The trailing 5000 is the fetch delay passed to SplashAD; the handlers below set
            // callbackState without checking for TIMEOUT, unlike the 头条 ones.
            SplashAD ad = new SplashAD(context, gdtSplashId, new SplashADListener() {
                @Override
                public void onADClicked() {
                    callbackState = CallbackEnum.CLICK;
                    MobclickAgent.onEvent(context, "ad_cilck");
                    if (resultCallback != null) {
                        resultCallback.onResult("gdtSplash", "click", -1024);
                    }
                }

                @Override
                public void onADDismissed() {
                    // Dismissal is reported as "closed" without touching callbackState.
                    if (resultCallback != null) {
                        resultCallback.onResult("gdtSplash", "closed", -1024);
                    }
                }

                @Override
                public void onADPresent() {
                    callbackState = CallbackEnum.SHOW;
                    MobclickAgent.onEvent(context, "gdt_splash_show");
                }

                @Override
                public void onADExposure() {
                    MobclickAgent.onEvent(context, "gdt_splash_exposure");
                }

                @Override
                public void onADTick(long l) {

                }

                @Override
                public void onADLoaded(long l) {
                }

                @Override
                public void onNoAD(AdError adError) {
                    // ERROR is recorded before choosing, so it is already set when the 头条 fallback
                    // starts with tricks 1, which reports any second failure instead of coming
                    // back here.
                    callbackState = CallbackEnum.ERROR;
                    if (tricks == 1) {
                        if (resultCallback != null)
                            resultCallback.onResult("gdtSplash",
                                    "onNoAD code = " + adError.getErrorCode(),
                                    -1024);
                    } else {
                        loadTouSplash(1);
                    }
                }
            }, 5000);
            // Loads the ad and shows it straight into adContainer.
            ad.fetchAndShowIn(adContainer);

        }

    }
    /**
     * 结果回调状态
     */
    public enum CallbackEnum {TIMEOUT, SHOW, CLICK, ERROR, CLOSE, NONE}
}
