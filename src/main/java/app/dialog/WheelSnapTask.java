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
        if (this.wheel.lastScrollY - scrollY == 0) {
            // Example with itemHeight 50 and lastScrollY 130: index is 2 and remainder is 30. Since
            // 30 > 25, it scrolls to 150 and selects index 3 plus offset. With a remainder of 20 it
            // would scroll back to 100 and select 2 plus offset.
            int remainder = this.wheel.lastScrollY % this.wheel.itemHeight;
            int index = this.wheel.lastScrollY / this.wheel.itemHeight;
            // Already aligned, so it selects the item without scrolling.
            if (remainder == 0) {
                this.wheel.selectedIndex = index + this.wheel.offset;
                WheelView.notifySelected(this.wheel);
                return;
            }
            if (remainder > this.wheel.itemHeight / 2) {
                this.wheel.post(new Runnable() {
                    @Override
                    public void run() {
                        wheel.smoothScrollTo(0, wheel.lastScrollY - remainder + wheel.itemHeight);
                        wheel.selectedIndex = index + wheel.offset + 1;
                        WheelView.notifySelected(wheel);
                    }
                });
                return;
            } else {
                this.wheel.post(new Runnable() {
                    @Override
                    public void run() {
                        wheel.smoothScrollTo(0, wheel.lastScrollY - remainder);
                        wheel.selectedIndex = index + wheel.offset;
                        WheelView.notifySelected(wheel);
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
