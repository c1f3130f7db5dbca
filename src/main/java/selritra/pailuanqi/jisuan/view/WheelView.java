package selritra.pailuanqi.jisuan.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.dialog.WheelSnapTask;

/**
 * A vertical wheel of text rows. offset empty rows pad each end, so the picked row sits in the
 * middle of 2 * offset + 1 visible rows. selectedIndex counts the padding: it is the item's
 * index plus offset.
 */
public class WheelView extends ScrollView {
    public LinearLayout views;
    public List<String> items = new ArrayList<>();
    public int offset = 1;
    public int selectedIndex = 1;
    public int itemHeight;
    public int lastScrollY;
    public int checkDelay = 50;
    public Runnable scrollerTask = new WheelSnapTask(this);
    public OnWheelViewListener onWheelViewListener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        // Rows have a fixed height, so positions are known before any measuring.
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items = new ArrayList<>(list);
        for (int i = 0; i < offset; i++) {
            items.add(0, "");
            items.add("");
        }
        views.removeAllViews();
        for (String item : items) {
            TextView textView = new TextView(getContext());
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            textView.setText(item);
            views.addView(textView);
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = itemHeight * (offset * 2 + 1);
        setLayoutParams(params);
        refreshItemView(getScrollY());
    }

    /** Moves the wheel to the item at position (not counting the padding); the listener is not called. */
    public void setSeletion(int position) {
        selectedIndex = position + offset;
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, position * itemHeight);
            }
        });
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.onWheelViewListener = listener;
    }

    public static void notifySelected(WheelView wheel) {
        if (wheel.onWheelViewListener != null) {
            wheel.onWheelViewListener.onSelected(wheel.selectedIndex, wheel.items.get(wheel.selectedIndex));
        }
    }

    /** Darkens the row at the middle of the wheel for scroll position y. */
    public void refreshItemView(int y) {
        int middle = (y + itemHeight / 2) / itemHeight + offset;
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == middle ? Color.parseColor("#333333") : Color.parseColor("#BBBBBB"));
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshItemView(t);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Once the finger lifts, WheelSnapTask waits for the scroll to stop and snaps to a row.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            lastScrollY = getScrollY();
            postDelayed(scrollerTask, checkDelay);
        }
        return super.onTouchEvent(ev);
    }

    public static class OnWheelViewListener {
        /** selectedIndex counts the leading padding: the item's index plus offset. */
        public void onSelected(int selectedIndex, String item) {
        }
    }
}
