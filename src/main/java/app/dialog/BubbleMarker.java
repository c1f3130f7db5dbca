/*
 * Builds a bubble-style marker for a chart: a white, anti-aliased, filled text paint sized at 13sp
 * goes, together with two drawable resources, into an anonymous subclass of the marker type. Two
 * of that object's fields are then set to a fixed color and a 0.8 value.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import com.qiyin.selritra.R;

import app.util.DisplayUtil;

/**
 * Chart marker whose text is drawn on a background drawable with a triangle pointer.
 */
public class BubbleMarker<C extends c.d.a.c.a> implements c.d.a.f.d.d.a<C> {
    public Paint paint;
    public c.d.a.f.d.g.b<String> marker;
    /**
     * The paint is fully configured before it is handed to the marker constructor.
     */
    public BubbleMarker(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(DisplayUtil.sp2px(context, 13.0F));
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        marker = new c.d.a.f.d.g.b<String>(context, R.drawable.bg, R.drawable.triangle1, paint) {
        };
        marker.i = Color.parseColor("#5DC6FF");
        marker.h =0.8F;
    }
}
