// Stand-in for the SmartChart line-chart library (com.daivd.chart, obfuscated c.d.a.*; not served
// by any registry here): the base of the chart views.
package c.d.a.b.a;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class b extends View {
    public c.d.a.f.b j = new c.d.a.f.a();
    /** Share of the data drawn, from the left (the animator runs it from 0 to 1). */
    protected float phase = 1f;

    public b(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPhase(float phase) {
        this.phase = phase;
        invalidate();
    }
}
