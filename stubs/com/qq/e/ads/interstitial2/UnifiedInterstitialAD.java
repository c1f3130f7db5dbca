// Stand-in for the Tencent GDT ad SDK's UnifiedInterstitialAD (com.qq.e, not part of this build):
// loading answers "no ad" through the listener's onNoAD on the main looper.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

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
        // 5004 is the SDK's "no ad" code.
        final AdError error = new AdError(5004, "no ad: the ad SDK is not part of this build");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAD(error);
            }
        });
    }

    /** Shows a loaded ad; none is ever loaded here, so there is nothing to show. */
    public void show() {
    }
}
