// Stand-in for the Tencent GDT ad SDK's SplashAD (com.qq.e, not part of this build): fetching
// answers "no ad" through the listener's onNoAD on the main looper.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        // 5004 is the SDK's "no ad" code.
        final AdError error = new AdError(5004, "no ad: the ad SDK is not part of this build");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAD(error);
            }
        });
    }
}
