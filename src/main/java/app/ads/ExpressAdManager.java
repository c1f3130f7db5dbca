/*
 * Static state and loaders for one express ad slot that can be filled by either the TT or the GDT
 * SDK. Each loader requests a single ad. When its SDK reports none, it calls the other loader once
 * with attempt 1, which stops the fallback from bouncing back. Successful loads go into static
 * fields: ttAd at load time and ttView once TT rendering succeeds, or gdtView straight from the
 * GDT load. AdViewRevealer later reads these fields and attaches the view. codeId and gdtPosId
 * supply the slot ids.
 */
package app.ads;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.text.SimpleDateFormat;
import java.util.List;

public class ExpressAdManager {
    public static int maxHeight = 500;
    public static String codeId;
    public static String gdtPosId;
    public static long lastLoadTime;
    public static TTNativeExpressAd ttAd;
    public static View ttView;
    public static NativeExpressADView gdtView;
    /**
     * Set to -1 in the static block; AdViewRevealer places no ad while it is still -1.
     */
    public static int loadState;

    static {
        new SimpleDateFormat("yyyy-MM-dd");
        loadState = -1;
    }

    /**
     * Loads a GDT native express ad; on failure falls back to the TT ad unless attempt is 1.
     */
    public static void loadGdtExpressAd(Activity activity, int attempt) {
        ADSize size = new ADSize(-1, -2);
        NativeExpressAD ad = new NativeExpressAD(activity, size, gdtPosId,
                new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onADLoaded(List<NativeExpressADView> views) {
                        // Only the first view is kept, and it overwrites any earlier one. It is
                        // not rendered here: AdViewRevealer calls render() after attaching it.
                        if (views != null && views.size() > 0) {
                            ExpressAdManager.gdtView = views.get(0);
                        }
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView view) {
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView view) {
                    }

                    @Override
                    public void onADExposure(NativeExpressADView view) {
                    }

                    @Override
                    public void onADClicked(NativeExpressADView view) {
                    }

                    @Override
                    public void onADClosed(NativeExpressADView view) {
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView view) {
                    }

                    @Override
                    public void onADOpenOverlay(NativeExpressADView view) {
                    }

                    @Override
                    public void onADCloseOverlay(NativeExpressADView view) {
                    }

                    @Override
                    public void onNoAD(AdError error) {
                        // Example: loadTtExpressAd(a, 0) fails and calls loadGdtExpressAd(a, 1).
                        // If that also fails, its attempt is 1, so no third load happens. A first
                        // call made with attempt 1 never falls back.
                        if (attempt != 1) {
                            ExpressAdManager.loadTtExpressAd(activity, 1);
                        }
                    }
                });
        // The argument is the number of ads requested, here one.
        ad.loadAD(1);
    }

    /**
     * Builds a solid-colour rectangle with rounded corners. GradientDrawable expects eight radii,
     * an x/y pair for each corner, starting at top-left and going clockwise.
     */
    public static GradientDrawable createCornerBackground(int color, float[] radii) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadii(radii);
        return drawable;
    }

    /**
     * Loads a TT native express ad; on failure falls back to the GDT ad unless attempt is 1.
     */
    public static void loadTtExpressAd(Activity activity, int attempt) {
        TTAdNative ad = TTAdSdk.getAdManager().createAdNative(activity);
        // Requests one ad, allows deep links, uses a 300 by 300 accepted express size and the
        // preload type; setDownloadType receives 1 unchanged.
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(ExpressAdManager.codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300.0f, 300.0f)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .setDownloadType(1)
                .build();
        ad.loadNativeExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // The same rule applies in the other direction: a first failure falls back to GDT
                // only when attempt is not 1.
                if (attempt != 1) {
                    ExpressAdManager.loadGdtExpressAd(activity, 1);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list != null && list.size() > 0) {
                    // ttView is not cleared here, so it keeps the previously rendered view until
                    // onRenderSuccess replaces it.
                    ExpressAdManager.ttAd = list.get(0);
                    ExpressAdManager.ttAd.setExpressInteractionListener(
                            new TTNativeExpressAd.ExpressAdInteractionListener() {
                                @RequiresApi(api = 19)
                                @Override
                                public void onRenderSuccess(View view, float width, float height) {
                                    // Only the view is stored; attaching it to the screen is left
                                    // to AdViewRevealer.
                                    ExpressAdManager.ttView = view;
                                }

                                @Override
                                public void onAdClicked(View view, int type) {
                                }

                                @Override
                                public void onAdShow(View view, int type) {
                                }

                                @Override
                                public void onRenderFail(View view, String message, int code) {
                                }
                            });
                    // Render is started after the listener is set, so the successful render
                    // reaches the callback above.
                    ExpressAdManager.ttAd.render();
                }
            }
        });
    }
}
