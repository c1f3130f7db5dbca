package app.ads;

import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;

/** Video events of the GDT interstitial: the app reacts to none of them. */
public final class InterstitialMediaListener implements UnifiedInterstitialMediaListener {
}
