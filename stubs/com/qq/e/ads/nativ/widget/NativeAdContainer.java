// Stand-in for the Tencent GDT ad SDK's NativeAdContainer (com.qq.e, not part of this build): the
// FrameLayout that holds a native ad's views (layout_splash_ad declares one).
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context) {
        super(context);
    }

    public NativeAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
