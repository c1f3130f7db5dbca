/*
 * Renders a GDT native splash ad on top of d_2. When B receives the bitmap, it draws it, makes the
 * click area and skip label visible, and starts a 5 s countdown. It then wires the click handlers
 * and binds the ad data to the container, with fake_button as the only click view. Results go to
 * callback with source "SelfNative" and code -1024: "closed" on timeout or skip, "click" on an ad
 * click, "error" on an ad error.
 */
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

public class SplashAdRenderer extends d_2 {
    public final AdHelper helper;
    public final c.b.a splashView;
    public final AdHelper.AdResultCallback callback;
    public final NativeUnifiedADData adData;
    public final com.qq.e.ads.nativ.widget.NativeAdContainer container;

    /**
     * Each view used below is read from splashView.c directly after a splashView.b call with that
     * view's id. Keeping each b call next to its c read keeps that pairing intact.
     */
    @Override
    public void B(String source, final ImageView imageView, Bitmap bitmap, c.b.c.c_2 image) {
        // The bitmap is drawn first, so the image is in place before the controls appear.
        N(imageView, bitmap, false);

        splashView.b(R.id.layoutAdClick);
        splashView.b(R.id.layoutAdClick);
        View clickArea = splashView.c;
        if (clickArea != null) {
            // Visibility is only changed when the view is hidden or gone.
            if (clickArea.getVisibility() != View.VISIBLE) {
                clickArea.setVisibility(View.VISIBLE);
            }
        }

        splashView.b(R.id.skip_text);
        splashView.b(R.id.skip_text);
        View skipLabel = splashView.c;
        if (skipLabel != null) {
            if (skipLabel.getVisibility() != View.VISIBLE) {
                skipLabel.setVisibility(View.VISIBLE);
            }
        }

        // Counts down 5000 ms in 1000 ms ticks. Each tick shows 跳过 plus the seconds left, and
        // onFinish reports "closed". Skip, a click or an error cancels it, so only one result is
        // reported.
        final CountDownTimer countDown = new CountDownTimer(5000L, 1000L) {
            @Override
            public void onTick(long millisLeft) {
                splashView.b(R.id.skip_text);
                // Example: millisLeft 3999 gives 3.999, which rounds to 4, so the label is "跳过4".
                // The first tick, near 5000, shows "跳过5".
                String label = new StringBuilder("跳过").append(Math.round(millisLeft / 1000.0F)).toString();
                View view = splashView.c;
                // The text is set only when the view read from c is a TextView; otherwise the tick
                // does nothing.
                if (view instanceof TextView) {
                    ((TextView) view).setText(label);
                }
            }

            @Override
            public void onFinish() {
                // Reached only if neither skip, click nor error cancelled the timer first.
                if (callback != null) {
                    callback.onResult("SelfNative", "closed", -1024);
                }
            }
        }.start();
        splashView.b(R.id.skip_text);
        View.OnClickListener skipClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Objects.requireNonNull(SplashAdRenderer.this.helper);
                // Cancelling before reporting means onFinish cannot report "closed" a second time.
                countDown.cancel();
                if (callback != null) {
                    callback.onResult("SelfNative", "closed", -1024);
                }
            }
        };
        View skipView = splashView.c;
        if (skipView != null) {
            skipView.setOnClickListener(skipClick);
        }

        splashView.b(R.id.layoutAdClick);
        View.OnClickListener actClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere in the click area becomes a click on fake_button, the one view
                // bound to the ad below, so the ad SDK handles it as an ad click.
                splashView.b(R.id.fake_button);
                splashView.c.performClick();
            }
        };
        View actView = splashView.c;
        if (actView != null) {
            actView.setOnClickListener(actClick);
        }

        splashView.b(R.id.imgSplash);
        View.OnClickListener imgClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Apart from the helper null check, tapping the image does nothing, but having a
                // listener makes the image consume the tap.
                Objects.requireNonNull(SplashAdRenderer.this.helper);
            }
        };
        View imgView = splashView.c;
        if (imgView != null) {
            imgView.setOnClickListener(imgClick);
        }

        ArrayList<View> clickList = new ArrayList<>();
        // fake_button is the only entry in the click list, and bindAdToView gets null for its
        // layout params and custom click views.
        splashView.b(R.id.fake_button);
        clickList.add(splashView.c);
        adData.bindAdToView(splashView.getContext(), container, null, clickList, null);
        adData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                // Pulses imgGif from helper.adContainer between 0.9 and 1.1 scale around its
                // centre, 500 ms per run, repeated 10 more times. A missing imgGif would throw
                // NullPointerException.
                ImageView view = helper.adContainer.findViewById(R.id.imgGif);
                ScaleAnimation anim = new ScaleAnimation(0.9f, 1.1f, 0.9f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                anim.setDuration(500L);
                anim.setRepeatCount(10);
                view.startAnimation(anim);
            }

            @Override
            public void onADClicked() {
                MobclickAgent.onEvent(splashView.getContext(), "gdtsplash_native_click");
                // The timer is stopped so that the click is the only result reported.
                countDown.cancel();
                if (callback != null) {
                    callback.onResult("SelfNative", "click", -1024);
                }
            }

            @Override
            public void onADError(AdError error) {
                // The timer is stopped on an ad error as well, so "error" replaces the later
                // "closed".
                countDown.cancel();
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
