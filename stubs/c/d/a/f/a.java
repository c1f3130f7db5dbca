// Stand-in for the SmartChart line-chart library (com.daivd.chart, obfuscated c.d.a.*; not served
// by any registry here): the chart animator: reveals the series from left to right.
package c.d.a.f;

import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

public class a implements b {
    public void c(final c.d.a.b.a.b chart, int duration, Interpolator interpolator) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                chart.setPhase((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
