// Stand-in for the SmartChart line-chart library (com.daivd.chart, obfuscated c.d.a.*; not served
// by any registry here): a text style.
package c.d.a.c.g;

import android.graphics.Color;
import android.graphics.Paint;

public class a {
    /** Text size in px of every style whose own size is unset. */
    public static float c = 12;
    /** Text size in px (0 = c). */
    public float a;
    /** Text colour. */
    public int b = Color.GRAY;

    public void fillPaint(Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(a > 0 ? a : c);
        paint.setColor(b);
    }
}
