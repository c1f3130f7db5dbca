// Stand-in for the Tencent GDT ad SDK's UnifiedBannerView (com.qq.e, not part of this build): an
// empty FrameLayout whose load answers "no ad" through the listener's onNoAD on the main looper.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    /** Reload interval of a shown banner; no banner is ever shown here. */
    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        AdError.post(() -> listener.onNoAD(AdError.NO_AD));
    }
}
