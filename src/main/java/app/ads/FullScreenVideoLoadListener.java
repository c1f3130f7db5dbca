/*
 * Shows a TT full-screen video ad as soon as its video is cached, on the activity passed in, using
 * the GAME_GIFT_BONUS scene. Load errors and the plain load callback are ignored. The interaction
 * listener it sets handles no events.
 */
package app.ads;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public final class FullScreenVideoLoadListener implements TTAdNative.FullScreenVideoAdListener {
    public final Activity activity;

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
    }

    @Override
    public void onFullScreenVideoCached() {
    }

    /**
     * Of the two cached callbacks, only this one, which receives the ad, acts. A null ad is
     * skipped, so nothing is shown.
     */
    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
        if (ad != null) {
            ad.setFullScreenVideoAdInteractionListener(
                    new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdClose() {
                        }

                        @Override
                        public void onAdShow() {
                        }

                        @Override
                        public void onAdVideoBarClick() {
                        }

                        @Override
                        public void onVideoComplete() {
                        }

                        @Override
                        public void onSkippedVideo() {
                        }
                    });

            // The third argument is null, so no custom scene name is sent with the show call.
            ad.showFullScreenVideoAd(this.activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }

    public FullScreenVideoLoadListener(Activity activity) {
        this.activity = activity;
    }
}
