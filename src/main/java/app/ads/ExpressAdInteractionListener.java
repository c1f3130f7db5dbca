/*
 * Interaction listener that puts a TT express ad's rendered view into the layout once rendering
 * succeeds. Every other event is ignored, and the holder argument is not stored.
 */
package app.ads;

import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class ExpressAdInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final RelativeLayout layout;

    @Override
    public void onAdClicked(View view, int type) {
    }

    @Override
    public void onAdShow(View view, int type) {
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // Clearing first means only the newest rendered view remains in the layout, and VISIBLE
        // undoes any earlier hiding.
        this.layout.removeAllViews();
        this.layout.setVisibility(View.VISIBLE);
        this.layout.addView(view);
    }

    public ExpressAdInteractionListener(ExpressAdHolder holder, RelativeLayout layout) {
        this.layout = layout;
    }
}
