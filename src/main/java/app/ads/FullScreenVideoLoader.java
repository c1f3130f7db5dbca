/*
 * Requests one TT full-screen video ad for codeId and hands it to FullScreenVideoLoadListener,
 * which shows it once cached. The static interstitialAd is the GDT interstitial that
 * InterstitialAdListener shows after rendering. That listener calls back into this loader when no
 * interstitial is available.
 */
package app.ads;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

public class FullScreenVideoLoader {
    public static UnifiedInterstitialAD interstitialAd;
    public static String codeId;
    public static String placementId;
    public static int loadState = -1;

    public static void loadFullScreenVideo(Activity activity) {
        TTAdNative ad = TTAdSdk.getAdManager().createAdNative(activity);
        // One ad is requested, with deep links allowed, a 450 by 300 accepted express size and the
        // preload type.
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(450.0f, 300.0f)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .setDownloadType(1)
                .build();
        // Nothing is returned: the listener both receives the ad and shows it.
        ad.loadFullScreenVideoAd(slot, new FullScreenVideoLoadListener(activity));
    }
}
