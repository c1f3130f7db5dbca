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
        String key;
        String error;

        if (TextUtils.isEmpty(FullScreenVideoLoader.codeId) || TextUtils.isEmpty(FullScreenVideoLoader.placementId)) {
            key = "no Code Id";
            error = "没有设置插屏id";
            recorder.onResult(key, error, -1024);
            return;
        }

        int state = FullScreenVideoLoader.loadState;
        if (state == -1) {
            key = "关闭插屏广告";
            error = "chaping_chance == -1";
            recorder.onResult(key, error, -1024);
            return;
        }

        // state is the percent chance of the TT video: 0 never, 100 always.
        if (new Random().nextInt(100) < state) {
            FullScreenVideoLoader.loadFullScreenVideo(activity);
            return;
        }
        FullScreenVideoLoader.interstitialAd = new UnifiedInterstitialAD(activity,
                FullScreenVideoLoader.placementId, new InterstitialAdListener(0, recorder, activity));
        FullScreenVideoLoader.interstitialAd.setMediaListener(new InterstitialMediaListener());
        FullScreenVideoLoader.interstitialAd.loadAD();
    }
}
