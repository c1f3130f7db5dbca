// Stand-in for the Tencent GDT ad SDK's UnifiedInterstitialMediaListener (com.qq.e, not part of
// this build): the video events of an interstitial (never called here: no ad plays).
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialMediaListener {
    void onVideoInit();

    void onVideoLoading();

    void onVideoReady(long videoDuration);

    void onVideoStart();

    void onVideoPause();

    void onVideoComplete();

    void onVideoError(AdError error);

    void onVideoPageOpen();

    void onVideoPageClose();
}
