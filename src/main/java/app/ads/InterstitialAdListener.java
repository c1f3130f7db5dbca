/*
 * Shows the GDT interstitial kept in FullScreenVideoLoader.interstitialAd once it has rendered.
 * Closing it reports "GDTVideo", "close", 0 to callback. When no ad is available, errorMode 1
 * reports the SDK's message and code. Any other errorMode starts a TT full-screen video load
 * instead, and callback is not called.
 */
package app.ads;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import selritra.pailuanqi.jisuan.adcommon.AdHelper;

public final class InterstitialAdListener implements UnifiedInterstitialADListener {
    public final int errorMode;
    public final AdHelper.AdResultCallback callback;
    public final Activity activity;

    @Override
    public void onADReceive() {
    }

    @Override
    public void onNoAD(AdError error) {
        // Mode 1 reports the failure; otherwise fall back to the TT full-screen video
        if (this.errorMode == 1) {
            this.callback.onResult("GDTVideo", error.getErrorMsg(), error.getErrorCode());
        } else {
            FullScreenVideoLoader.loadFullScreenVideo(this.activity);
        }
    }

    @Override
    public void onVideoCached() {
    }

    @Override
    public void onADClicked() {
    }

    @Override
    public void onADClosed() {
        // Reported on every close, whatever errorMode is.
        this.callback.onResult("GDTVideo", "close", 0);
    }

    @Override
    public void onADExposure() {
    }

    @Override
    public void onADLeftApplication() {
    }

    @Override
    public void onADOpened() {
    }

    @Override
    public void onRenderSuccess() {
        // This shows the static field rather than an ad passed in, so interstitialAd has to be the
        // ad this listener was registered on.
        FullScreenVideoLoader.interstitialAd.show();
    }

    @Override
    public void onRenderFail() {
    }

    public InterstitialAdListener(int errorMode,
                                  AdHelper.AdResultCallback callback,
                                  Activity activity) {
        this.errorMode = errorMode;
        this.callback = callback;
        this.activity = activity;
    }
}
