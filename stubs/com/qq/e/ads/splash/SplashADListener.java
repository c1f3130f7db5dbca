// Stand-in for the Tencent GDT ad SDK's SplashADListener (com.qq.e, not part of this build).
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADClicked();

    void onADDismissed();

    void onADPresent();

    void onADExposure();

    void onADTick(long millisUntilFinished);

    void onADLoaded(long expireTimestamp);

    void onNoAD(AdError error);
}
