// Stand-in for the Tencent GDT ad SDK's NativeUnifiedAD (com.qq.e, not part of this build): loading
// answers "no ad" through the listener's onNoAD on the main looper.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class NativeUnifiedAD {
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.listener = listener;
    }

    public void loadData(int count) {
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
