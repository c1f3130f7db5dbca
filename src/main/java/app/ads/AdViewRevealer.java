/*
 * Puts whichever preloaded express ad view ExpressAdManager holds into the ad2 container under
 * root, then re-enables the button. It only reads the static fields that ExpressAdManager's
 * loaders fill. When both a TT view and a GDT view exist, the TT view is used.
 */
package app.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qiyin.selritra.R;
import com.qq.e.ads.nativ.NativeExpressADView;

public final class AdViewRevealer implements Runnable {
    public final View root;
    public final TextView button;

    @Override
    public final void run() {
        RelativeLayout ad2 = this.root.findViewById(R.id.ad2);
        // Placement is skipped when either id is empty or loadState still has its initial value of
        // -1. The button is re-enabled in either case.
        if (!TextUtils.isEmpty(ExpressAdManager.gdtPosId) && !TextUtils.isEmpty(ExpressAdManager.codeId) && ExpressAdManager.loadState != -1) {
            View tt = ExpressAdManager.ttView;
            if (tt != null) {
                // A view can have only one parent, so addView would throw IllegalStateException if
                // the view were still attached. Note that removeAllViews empties the whole old
                // container, not just this view.
                if (tt.getParent() != null) {
                    ((ViewGroup) ExpressAdManager.ttView.getParent()).removeAllViews();
                }
                ad2.setVisibility(View.VISIBLE);
                ad2.addView(ExpressAdManager.ttView);
                // The cast requires ad2's context to be an Activity. The callback empties and
                // hides ad2 once the user picks a dislike reason.
                ExpressAdManager.ttAd.setDislikeCallback((Activity) ad2.getContext(),
                        new DislikeCallback(ad2));
            } else {
                NativeExpressADView gdt = ExpressAdManager.gdtView;
                if (gdt != null) {
                    if (gdt.getParent() != null) {
                        ((ViewGroup) ExpressAdManager.gdtView.getParent()).removeAllViews();
                    }
                    ad2.setVisibility(View.VISIBLE);
                    ad2.addView(ExpressAdManager.gdtView);
                    // The GDT load listener only stores the view, so rendering starts here, after
                    // it is attached.
                    ExpressAdManager.gdtView.render();
                }
            }
        }
        // Reached on every path, including when no ad was placed.
        this.button.setEnabled(true);
    }

    public AdViewRevealer(View root, TextView button) {
        this.root = root;
        this.button = button;
    }
}
