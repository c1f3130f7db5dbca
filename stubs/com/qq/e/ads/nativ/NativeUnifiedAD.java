// Stand-in for the Tencent GDT ad SDK's NativeUnifiedAD (com.qq.e, not part of this build): loading
// answers "no ad" through the listener's onNoAD on the main looper.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.AdError;

public class NativeUnifiedAD {
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.listener = listener;
    }

    public void loadData(int count) {
        AdError.post(() -> listener.onNoAD(AdError.NO_AD));
    }
}
