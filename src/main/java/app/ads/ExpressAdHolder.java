/*
 * Mutable holder for one TT express ad, with a static slot for a shared instance.
 */
package app.ads;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class ExpressAdHolder {
    public static ExpressAdHolder instance;
    public TTNativeExpressAd ad;
}
