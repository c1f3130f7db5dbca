// Stand-in for the Tencent GDT ad SDK's NativeExpressADView (com.qq.e, not part of this build; no
// ad is ever loaded, so none is created by the app).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {
    public NativeExpressADView(Context context) {
        super(context);
    }

    /** Lays out the ad's content; this stand-in has none beyond its children. */
    public void render() {
        requestLayout();
    }
}
