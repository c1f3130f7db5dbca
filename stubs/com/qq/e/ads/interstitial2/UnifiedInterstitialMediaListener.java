// Stand-in for the Tencent GDT ad SDK's UnifiedInterstitialMediaListener (com.qq.e, not part of
// this build): the listener for an interstitial's video. No ad plays here, so it is never called
// and has no members.
package com.qq.e.ads.interstitial2;

public interface UnifiedInterstitialMediaListener {
}
