// Stand-in helper for the Pangle/Toutiao ad SDK (com.bytedance.sdk.openadsdk, not part of this
// build): every request is answered "no ad" on the main looper, as the real SDK calls back there.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

final class NoAd {
    /** The SDK's "no ad" error code. */
    static final int CODE = 20001;
    static final String MESSAGE = "no ad: the ad SDK is not part of this build";

    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
