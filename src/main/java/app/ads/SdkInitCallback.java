/*
 * TTAdSdk init callback that ignores both success and failure, including the failure code and
 * message.
 */
package app.ads;

import com.bytedance.sdk.openadsdk.TTAdSdk;

public final class SdkInitCallback implements TTAdSdk.InitCallback {
    @Override
    public void success() {
    }

    @Override
    public void fail(int code, String message) {
    }
}
