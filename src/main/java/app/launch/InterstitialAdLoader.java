/*
 * Decides how the main screen shows an interstitial ad. It stops early when the ids are missing or
 * loading is switched off. Otherwise a percent roll chooses between the full-screen video loader
 * and a unified interstitial. Each path reports to one InterstitialTimeRecorder, which stores a
 * time only when the ad reports close.
 */
package app.launch;

import android.text.TextUtils;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.Random;

import app.ads.FullScreenVideoLoader;
import app.ads.InterstitialAdListener;
import app.ads.InterstitialMediaListener;
import selritra.pailuanqi.jisuan.activity.MainActivity;

public final class InterstitialAdLoader implements Runnable {
    public final MainActivity activity;

    public InterstitialAdLoader(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        InterstitialTimeRecorder recorder = new InterstitialTimeRecorder(activity);
        // Both ids must be set; the -1024 results here carry text other than close, so no time is
        // stored.
        if (TextUtils.isEmpty(FullScreenVideoLoader.codeId) || TextUtils.isEmpty(FullScreenVideoLoader.placementId)) {
            recorder.onResult("no Code Id", "没有设置插屏id", -1024);
            return;
        }

        int state = FullScreenVideoLoader.loadState;
        // A state of -1 switches interstitials off entirely.
        if (state == -1) {
            recorder.onResult("关闭插屏广告", "chaping_chance == -1", -1024);
            return;
        }

        // state is the percent chance of the TT video: 0 never, 100 always.
        if (new Random().nextInt(100) < state) {
            // With a state of 30, draws 0 to 29 land here, which is 30 in 100; a state of 100 or
            // more always does.
            FullScreenVideoLoader.loadFullScreenVideo(activity);
            return;
        }
        // The ad is kept in the shared static field, and its listener reports to the same recorder
        // before loadAD starts the load.
        FullScreenVideoLoader.interstitialAd = new UnifiedInterstitialAD(activity,
                FullScreenVideoLoader.placementId, new InterstitialAdListener(0, recorder, activity));
        FullScreenVideoLoader.interstitialAd.setMediaListener(new InterstitialMediaListener());
        FullScreenVideoLoader.interstitialAd.loadAD();
    }
}
