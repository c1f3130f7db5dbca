// Stand-in for the Pangle/Toutiao ad SDK's TTAdSdk (not part of this build): init reports failure,
// since the SDK is not there; the ad manager answers every load with "no ad".
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static final TTAdManager manager = new TTAdManager();

    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }

    public static void init(Context context, TTAdConfig config, final InitCallback callback) {
        NoAd.post(() -> callback.fail(4000, "the ad SDK is not part of this build"));
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
