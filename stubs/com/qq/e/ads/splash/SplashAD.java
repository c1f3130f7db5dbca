// Stand-in for the Tencent GDT ad SDK's SplashAD (com.qq.e, not part of this build): fetching
// answers "no ad" through the listener's onNoAD on the main looper.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        AdError.post(() -> listener.onNoAD(AdError.NO_AD));
    }
}
