// Stand-in for the SmartChart line-chart library (com.daivd.chart, obfuscated c.d.a.*; not served
// by any registry here): a line style.
package c.d.a.c.g;

import android.graphics.Color;
import android.graphics.Paint;

public class b {
    /** Width in px. */
    public float a = 2;
    /** Colour. */
    public int b = Color.LTGRAY;

    public void fillPaint(Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(a);
        paint.setColor(b);
    }
}
