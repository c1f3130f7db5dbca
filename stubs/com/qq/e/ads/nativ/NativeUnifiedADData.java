// Stand-in for the Tencent GDT ad SDK's NativeUnifiedADData (com.qq.e, not part of this build; no
// ad is ever loaded, so none exists).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

public interface NativeUnifiedADData {
    String getImgUrl();

    void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params,
                      List<View> clickViews, List<View> customClickViews);

    void setNativeAdEventListener(NativeADEventListener listener);
}
