// Stand-in for the Umeng common SDK's UMConfigure (com.umeng, not part of this build): analytics
// are not collected, so init does nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static void init(Context context, int deviceType, String pushSecret) {
    }
}
