// Stand-in for the Pangle/Toutiao ad SDK's TTAdManager (not part of this build).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
