// Stand-in for the Pangle/Toutiao ad SDK's TTAdNative (not part of this build): every load answers
// "no ad" through the listener's onError, posted to the main looper.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public final class TTAdNative {
    public interface SplashAdListener {
        void onError(int code, String message);

        void onSplashAdLoad(TTSplashAd ad);

        void onTimeout();
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public void loadSplashAd(AdSlot slot, final SplashAdListener listener, int timeout) {
        // Unlike the real SDK, which requests an ad, this stub never loads one and always reports
        // the no-ad error to the listener on the main looper.
        NoAd.post(() -> listener.onError(NoAd.CODE, NoAd.MESSAGE));
    }

    public void loadNativeExpressAd(AdSlot slot, final NativeExpressAdListener listener) {
        NoAd.post(() -> listener.onError(NoAd.CODE, NoAd.MESSAGE));
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    public void loadFullScreenVideoAd(AdSlot slot, final FullScreenVideoAdListener listener) {
        NoAd.post(() -> listener.onError(NoAd.CODE, NoAd.MESSAGE));
    }
}
