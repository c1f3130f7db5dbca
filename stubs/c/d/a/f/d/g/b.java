// Stand-in for the SmartChart line-chart library (com.daivd.chart, obfuscated c.d.a.*; not served
// by any registry here): a text bubble (a background drawable with a pointer) used by a mark.
package c.d.a.f.d.g;

import android.content.Context;
import android.graphics.Paint;

public class b<T> {
    protected final Context context;
    protected final int backgroundRes;
    protected final int triangleRes;
    protected final Paint paint;
    /** Alpha of the bubble, 0..1. */
    public float h = 1.0F;
    /** Colour the drawables are tinted with (0 = none). */
    public int i;

    public b(Context context, int backgroundRes, int triangleRes, Paint paint) {
        this.context = context;
        this.backgroundRes = backgroundRes;
        this.triangleRes = triangleRes;
        this.paint = paint;
    }
}
