package app.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.toast.AppConfig;

import com.qiyin.selritra.R;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

import selritra.pailuanqi.jisuan.adcommon.AdHelper;
import selritra.pailuanqi.jisuan.base.BaseApp;

/**
 * GDT unified native listener for the splash. It shows the first loaded ad through
 * SplashAdRenderer, reports closed for an empty list, and falls back to helper.loadTouSplash(1)
 * when there is no ad.
 */
public class NativeAdLoadListener implements NativeADUnifiedListener {
    public final AdHelper helper;
    public final Context context;
    public final c.b.a splashView;
    public final com.qq.e.ads.nativ.widget.NativeAdContainer container;
    public final AdHelper.AdResultCallback callback;

    @Override
    public void onADLoaded(final List<NativeUnifiedADData> ads) {
        // Only the first ad is used and any extra entries are ignored.
        if (ads.size() > 0) {
            Runnable show = new Runnable() {
                @Override
                public void run() {
                    MobclickAgent.onEvent(context, "gdtsplash_native_show");
                    AdHelper helper = NativeAdLoadListener.this.helper;
                    c.b.a splash = splashView;
                    com.qq.e.ads.nativ.widget.NativeAdContainer container = NativeAdLoadListener.this.container;
                    NativeUnifiedADData data = ads.get(0);
                    AdHelper.AdResultCallback callback = NativeAdLoadListener.this.callback;
                    AdHelper ad = helper;
                    Objects.requireNonNull(ad);
                    splash.b(R.id.imgSplash);
                    splash.b(R.id.imgSplash);
                    String imgUrl = data.getImgUrl();
                    int targetWidth = AppConfig.targetWidth;
                    SplashAdRenderer renderer = new SplashAdRenderer(ad, splash, callback, data, container);
                    renderer.u = targetWidth;
                    renderer.v = 0;
                    renderer.e = imgUrl;
                    renderer.l = true;
                    renderer.k = true;
                    View view = splash.c;
                    // The renderer is handed to splash.c only when the view is an ImageView.
                    // Otherwise nothing is shown and no result is reported here.
                    if (view instanceof ImageView) {
                        ImageView imageView = (ImageView) view;
                        // Held weakly so the renderer does not keep the ImageView alive.
                        renderer.t = new WeakReference<ImageView>(imageView);
                        splash.c(renderer);
                    }
                }
            };
            // Rendering is posted to BaseApp.handler instead of running inside the SDK callback.
            BaseApp.handler.post(show);
        } else {
            AdHelper.AdResultCallback callback = this.callback;
            if (callback != null) {
                // An empty list is reported as "closed" with -1024, the same code the renderer
                // uses for all its results.
                callback.onResult("SelfNative", "closed", -1024);
            }
        }
    }

    @Override
    public void onNoAD(AdError error) {
        this.helper.loadTouSplash(1);
    }

    public NativeAdLoadListener(AdHelper helper, Context context, c.b.a splashView, com.qq.e.ads.nativ.widget.NativeAdContainer container, AdHelper.AdResultCallback callback) {
        this.helper = helper;
        this.context = context;
        this.splashView = splashView;
        this.container = container;
        this.callback = callback;
    }
}
