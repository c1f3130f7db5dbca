// Stand-in for the Tencent GDT ad SDK's UnifiedInterstitialAD (com.qq.e, not part of this build):
// loading answers "no ad" through the listener's onNoAD on the main looper.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    /** Listener for the ad's video; no ad ever plays here. */
    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
    }

    public void loadAD() {
        AdError.post(() -> listener.onNoAD(AdError.NO_AD));
    }

    /** Shows a loaded ad; none is ever loaded here, so there is nothing to show. */
    public void show() {
    }
}
