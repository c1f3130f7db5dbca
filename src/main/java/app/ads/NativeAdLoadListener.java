/*
 * GDT unified native ad listener that backs a splash screen. On load it posts to BaseApp.handler a
 * task that logs a MobclickAgent event and builds a SplashAdRenderer for the first ad and its
 * image URL. The task calls splashView.c(renderer) only when splashView.c holds an ImageView. An
 * empty list reports "closed" with -1024. onNoAD hands over to helper.loadTouSplash(1).
 */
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

public class NativeAdLoadListener implements NativeADUnifiedListener {
    public final AdHelper helper;
    public final Context context;
    public final c.b.a splashView;
    public final com.qq.e.ads.nativ.widget.NativeAdContainer container;
    public final AdHelper.AdResultCallback callback;

    @Override
    public void onADLoaded(final List<NativeUnifiedADData> ads) {
        // Only index 0 is used, and the work runs later on BaseApp.handler rather than inside the
        // SDK callback.
        if (ads.size() > 0) {
            Runnable show = new Runnable() {
                @Override
                public void run() {
                    MobclickAgent.onEvent(context, "gdtsplash_native_show");
                    NativeUnifiedADData data = ads.get(0);
                    Objects.requireNonNull(helper);
                    splashView.b(R.id.imgSplash);
                    splashView.b(R.id.imgSplash);
                    String imgUrl = data.getImgUrl();
                    SplashAdRenderer renderer = new SplashAdRenderer(helper, splashView, callback, data, container);
                    // u gets AppConfig.targetWidth and e gets the image URL. v, l and k are set to
                    // the fixed values below before the renderer is handed over.
                    renderer.u = AppConfig.targetWidth;
                    renderer.v = 0;
                    renderer.e = imgUrl;
                    renderer.l = true;
                    renderer.k = true;
                    View view = splashView.c;
                    // The renderer is handed to splashView.c only when the view is an ImageView.
                    // Otherwise nothing is shown and no result is reported here.
                    if (view instanceof ImageView) {
                        // A WeakReference is used, so the renderer does not keep the ImageView
                        // alive by itself.
                        renderer.t = new WeakReference<ImageView>((ImageView) view);
                        splashView.c(renderer);
                    }
                }
            };
            BaseApp.handler.post(show);
        } else {
            // When callback is null, an empty load reports nothing.
            if (this.callback != null) {
                this.callback.onResult("SelfNative", "closed", -1024);
            }
        }
    }

    @Override
    public void onNoAD(AdError error) {
        // No ad: the helper is asked to load another splash with argument 1, and callback is not
        // called here.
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
