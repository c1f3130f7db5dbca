// Stand-in for the Tencent GDT ad SDK's ADSize (com.qq.e, not part of this build).
package com.qq.e.ads.nativ;

public class ADSize {
    public final int width;
    public final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
