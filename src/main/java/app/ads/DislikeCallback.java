/*
 * Dislike callback for a TT express ad that empties and hides the given layout once the user picks
 * a dislike reason. Cancel and show are ignored.
 */
package app.ads;

import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public final class DislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    public final RelativeLayout layout;

    @Override
    public void onCancel() {
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        this.layout.removeAllViews();
        // GONE, unlike INVISIBLE, also releases the layout's space.
        this.layout.setVisibility(View.GONE);
    }

    @Override
    public void onShow() {
    }

    public DislikeCallback(RelativeLayout layout) {
        this.layout = layout;
    }
}
