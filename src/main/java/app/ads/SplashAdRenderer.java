package app.ads;

import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import c.b.c.d_2;

import com.qiyin.selritra.R;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Objects;

import selritra.pailuanqi.jisuan.adcommon.AdHelper;

/**
 * Renders a GDT unified native ad as a splash. It shows the click area and skip label, runs a 5 s
 * countdown, wires the click handlers and binds fake_button as the SDK click view.
 */
public class SplashAdRenderer extends d_2 {
    public final AdHelper helper;
    public final c.b.a splashView;
    public final AdHelper.AdResultCallback callback;
    public final NativeUnifiedADData adData;
    public final com.qq.e.ads.nativ.widget.NativeAdContainer container;

    @Override
    public void B(String source, final ImageView imageView, Bitmap bitmap, c.b.c.c_2 image) {
        N(imageView, bitmap, false);

        splashView.b(R.id.layoutAdClick);
        c.b.b splash = splashView;
        splash.b(R.id.layoutAdClick);
        View view = splash.c;
        if (view != null) {
            int i3 = view.getVisibility();
            View view3 = splash.c;
            // 0 is View.VISIBLE, so visibility is only changed when the view is hidden or gone.
            if (i3 != 0) {
                view3.setVisibility(View.VISIBLE);
            }
        }

        splashView.b(R.id.skip_text);
        c.b.b splash3 = splashView;
        splash3.b(R.id.skip_text);
        View view3 = splash3.c;
        if (view3 != null) {
            int i4 = view3.getVisibility();
            View view5 = splash3.c;
            if (i4 != 0) {
                view5.setVisibility(View.VISIBLE);
            }
        }

        // Counts down 5000 ms in 1000 ms ticks. Each tick shows 跳过 plus the seconds left, and
        // onFinish reports "closed". Skip, a click or an error cancels it, so only one result is
        // reported.
        final CountDownTimer countDown = new CountDownTimer(5000L, 1000L) {
            @Override
            public void onTick(long t) {
                c.b.b skipView = splashView;
                skipView.b(R.id.skip_text);
                c.b.b tick = (c.b.a) skipView;
                // Remaining millis are rounded to whole seconds, e.g. 4990 gives 5 and 3980 gives
                // 4.
                String idxStr = new StringBuilder("跳过").append(Math.round(t / 1000.0F)).toString();
                View view = tick.c;
                if (view instanceof TextView) {
                    ((TextView) view).setText(idxStr);
                }
            }

            @Override
            public void onFinish() {
                AdHelper.AdResultCallback callback = SplashAdRenderer.this.callback;
                if (callback != null) {
                    callback.onResult("SelfNative", "closed", -1024);
                }
            }
        }.start();
        c.b.b skip = splashView;
        skip.b(R.id.skip_text);
        // Skip reports "closed" with -1024, the same as the countdown ending.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Objects.requireNonNull(SplashAdRenderer.this.helper);
                countDown.cancel();
                AdHelper.AdResultCallback callback = SplashAdRenderer.this.callback;
                if (callback != null) {
                    callback.onResult("SelfNative", "closed", -1024);
                }
            }
        };
        View clickView = skip.c;
        if (clickView != null) {
            clickView.setOnClickListener(click);
        }

        c.b.b act = splashView;
        act.b(R.id.layoutAdClick);
        // Clicks anywhere on layoutAdClick are forwarded to fake_button, the only view registered
        // with the SDK, so they count as ad clicks.
        View.OnClickListener actClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c.b.b ad = splashView;
                ad.b(R.id.fake_button);
                ((c.b.a) ad).c.performClick();
            }
        };
        View actView = act.c;
        if (actView != null) {
            actView.setOnClickListener(actClick);
        }

        c.b.b img = splashView;
        img.b(R.id.imgSplash);
        View.OnClickListener imgClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Objects.requireNonNull(SplashAdRenderer.this.helper);
            }
        };
        View imgView = img.c;
        if (imgView != null) {
            imgView.setOnClickListener(imgClick);
        }

        ArrayList<View> clickList = new ArrayList<>();
        c.b.b fake = splashView;
        fake.b(R.id.fake_button);
        View fakeView = fake.c;
        clickList.add(fakeView);
        // fake_button is the sole click view passed to the SDK. Clicks on it come back through
        // onADClicked.
        adData.bindAdToView(splashView.getContext(), container, null, clickList, null);
        adData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                // imgGif is looked up in helper.adContainer, not in splashView. The cast assumes
                // it exists there and is an ImageView.
                ImageView view = helper.adContainer.findViewById(R.id.imgGif);
                ScaleAnimation anim = new ScaleAnimation(0.9f, 1.1f, 0.9f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                anim.setDuration(500L);
                // 500 ms per run plus 10 repeats gives 11 runs, about 5.5 s of pulsing.
                anim.setRepeatCount(10);
                view.startAnimation(anim);
            }

            @Override
            public void onADClicked() {
                MobclickAgent.onEvent(splashView.getContext(), "gdtsplash_native_click");
                countDown.cancel();
                AdHelper.AdResultCallback callback = SplashAdRenderer.this.callback;
                if (callback != null) {
                    // Click and error results use the same -1024 code as close.
                    callback.onResult("SelfNative", "click", -1024);
                }
            }

            @Override
            public void onADError(AdError error) {
                countDown.cancel();
                AdHelper.AdResultCallback callback = SplashAdRenderer.this.callback;
                if (callback != null) {
                    callback.onResult("SelfNative", "error", -1024);
                }
            }

            @Override
            public void onADStatusChanged() {

            }
        });
    }

    public SplashAdRenderer(AdHelper helper,
                            c.b.a splashView,
                            AdHelper.AdResultCallback callback,
                            NativeUnifiedADData adData,
                            com.qq.e.ads.nativ.widget.NativeAdContainer container) {
        this.helper = helper;
        this.splashView = splashView;
        this.callback = callback;
        this.adData = adData;
        this.container = container;
    }
}
