/*
 * Draws a centred row of circleCount dots, paints the dot at currentIndex in selectedCircleColor
 * and the rest in normalCircleColor, and when a finger lifts it reports the nearest dot's index to
 * circleClickListener. Radius and spacing are fixed in the constructor from the display density.
 * onMeasure asks for just the row plus padding. onDraw and onTouchEvent both start from
 * firstCenterX, so the drawn dots and the tap positions line up. The pager moves the highlight
 * only through onPageSelected; the scroll callbacks do nothing.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import app.dialog.load.LoadCallback;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/** A row of page dots: the current page's dot in the selected colour, a tap on a dot reports its index. */
public class CircleNavigator extends View implements IPagerNavigator {
    public int circleCount;
    /**
     * A value outside 0 to circleCount-1 matches no dot, so every dot is drawn in the normal
     * colour.
     */
    public int currentIndex;
    public int normalCircleColor;
    public int selectedCircleColor;
    public LoadCallback circleClickListener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float radius;
    public final float spacing;

    public CircleNavigator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // At density 2 the radius is 7 px and the spacing 16 px, so dot centres sit 2*7+16 = 30 px
        // apart.
        radius = 3.5f * density;
        spacing = 8 * density;
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
        // The count changes the measured width, so a layout pass is needed; the colour setters
        // only need a redraw.
        requestLayout();
    }

    public void setNormalCircleColor(int color) {
        this.normalCircleColor = color;
        invalidate();
    }

    public void setSelectedCircleColor(int color) {
        this.selectedCircleColor = color;
        invalidate();
    }

    public void setCircleClickListener(LoadCallback listener) {
        this.circleClickListener = listener;
    }

    /** x of the first dot's centre, so the row sits in the middle of the view. */
    private float firstCenterX() {
        float rowWidth = circleCount * 2 * radius + (circleCount - 1) * spacing;
        return (getWidth() - rowWidth) / 2 + radius;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The +1 makes up for the cast cutting off the fraction, and Math.max keeps zero dots from
        // giving a negative width; 5 dots at density 2 give 70 + 64 + 1 = 135 px plus padding.
        int width = (int) (circleCount * 2 * radius + Math.max(0, circleCount - 1) * spacing) + getPaddingLeft() + getPaddingRight() + 1;
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom() + 1;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = firstCenterX();
        float y = getHeight() / 2f;
        for (int i = 0; i < circleCount; i++) {
            paint.setColor(i == currentIndex ? selectedCircleColor : normalCircleColor);
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + spacing;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The nearest dot to the tap, clamped to the row.
            int index = Math.round((event.getX() - firstCenterX()) / (2 * radius + spacing));
            index = Math.max(0, Math.min(circleCount - 1, index));
            // performClick is called so accessibility services see the tap as a click.
            performClick();
            circleClickListener.onClick(index);
        }
        // Returning true for every event, ACTION_DOWN included, claims the gesture, so the
        // matching ACTION_UP reaches this view.
        return true;
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
