// Stand-in for the Tencent GDT ad SDK's UnifiedBannerADListener (com.qq.e, not part of this build).
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

public interface UnifiedBannerADListener {
    void onADClicked();

    void onADClosed();

    void onADExposure();

    void onADLeftApplication();

    void onADOpenOverlay();

    void onADCloseOverlay();

    void onADReceive();

    void onNoAD(AdError error);
}
