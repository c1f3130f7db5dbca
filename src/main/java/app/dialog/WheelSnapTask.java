package app.dialog;

import selritra.pailuanqi.jisuan.view.WheelView;

/**
 * Snaps the wheel to the nearest item once it has stopped scrolling,
 * otherwise checks again after a delay.
 */
public class WheelSnapTask implements Runnable {
    public final WheelView wheel;

    public WheelSnapTask(WheelView wheel) {
        this.wheel = wheel;
    }

    /**
     * The wheel counts as stopped when its scroll position equals the position saved at the
     * previous check.
     */
    @Override
    public void run() {
        int scrollY = this.wheel.getScrollY();
        int lastY = this.wheel.lastScrollY;
        if (lastY - scrollY == 0) {
            int itemHeight = this.wheel.itemHeight;
            // Example with itemHeight 50 and lastY 130: index is 2 and remainder is 30. Since 30 >
            // 25, it scrolls to 150 and selects index 3 plus offset. With a remainder of 20 it
            // would scroll back to 100 and select 2 plus offset.
            int remainder = lastY % itemHeight;
            int index = lastY / itemHeight;
            // Already aligned, so it selects the item without scrolling.
            if (remainder == 0) {
                WheelView wheelView = this.wheel;
                wheelView.selectedIndex = index + wheelView.offset;
                WheelView.notifySelected(this.wheel);
                return;
            }
            if (remainder > itemHeight / 2) {
                this.wheel.post(new Runnable() {
                    @Override
                    public void run() {
                        WheelView target = WheelSnapTask.this.wheel;
                        target.smoothScrollTo(0, target.lastScrollY - remainder + target.itemHeight);
                        WheelView selected = WheelSnapTask.this.wheel;
                        selected.selectedIndex = index + selected.offset + 1;
                        WheelView.notifySelected(selected);
                    }
                });
                return;
            } else {
                this.wheel.post(new Runnable() {
                    @Override
                    public void run() {
                        WheelView target = WheelSnapTask.this.wheel;
                        target.smoothScrollTo(0, target.lastScrollY - remainder);
                        WheelView selected = WheelSnapTask.this.wheel;
                        selected.selectedIndex = index + selected.offset;
                        WheelView.notifySelected(selected);
                    }
                });
                return;
            }
        }
        // Still moving: it saves the position and checks again after checkDelay.
        this.wheel.lastScrollY = this.wheel.getScrollY();
        this.wheel.postDelayed(this.wheel.scrollerTask, this.wheel.checkDelay);
    }
}
