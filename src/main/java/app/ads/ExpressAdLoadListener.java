/*
 * TT express ad load listener. On success it keeps the first ad in the holder, attaches an
 * ExpressAdInteractionListener for the layout, starts rendering, and sets a dislike callback that
 * empties and hides the layout. The rendered view reaches the layout only through that listener's
 * onRenderSuccess, which is why it is set before render() is called. On error the layout is simply
 * emptied.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;
import java.util.Objects;

public class ExpressAdLoadListener implements TTAdNative.NativeExpressAdListener {
    public final ExpressAdHolder holder;
    public final RelativeLayout layout;

    @Override
    public void onError(int code, String message) {
        // Any previously shown ad view is removed, but the layout's visibility is left as it was.
        this.layout.removeAllViews();
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // With a null or empty list nothing happens. With several ads, only index 0 is used.
        if (ads != null && ads.size() != 0) {
            this.holder.ad = ads.get(0);
            TTNativeExpressAd ad = this.holder.ad;
            Objects.requireNonNull(this.holder);
            ad.setExpressInteractionListener(new ExpressAdInteractionListener(this.holder, this.layout));
            ad.getInteractionType();
            // Rendering starts only after the interaction listener is in place, so the render
            // result has a receiver.
            this.holder.ad.render();
            // The cast requires the layout to live in an Activity context; otherwise it throws
            // ClassCastException.
            this.holder.ad.setDislikeCallback((Activity) this.layout.getContext(),
                    new TTAdDislike.DislikeInteractionCallback() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onSelected(int position, String value, boolean enforce) {
                            // Uses the outer listener's layout, so dismissing the ad clears the
                            // same container the render filled.
                            ExpressAdLoadListener.this.layout.removeAllViews();
                            ExpressAdLoadListener.this.layout.setVisibility(View.GONE);
                        }

                        @Override
                        public void onShow() {
                        }
                    });
        }
    }

    public ExpressAdLoadListener(ExpressAdHolder holder, RelativeLayout layout) {
        this.holder = holder;
        this.layout = layout;
    }
}
