// Stand-in for the Tencent GDT ad SDK's GDTAdSdk (com.qq.e, not part of this build): there is no
// SDK to set up, and every ad load answers "no ad".
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    public static void init(Context context, String appId) {
    }
}
