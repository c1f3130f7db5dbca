/*
 * Jumps the home page to today. It hides the today icon, sets currentDate to the current day,
 * rebuilds the calendar and selects the item flagged isToday.
 */
package app.ui.listener;

import android.view.View;

import org.joda.time.LocalDate;

import selritra.pailuanqi.jisuan.fragment.ZhuYeFragment;

public class ZhuYeTodayListener implements View.OnClickListener {

    public final ZhuYeFragment fragment;

    public ZhuYeTodayListener(ZhuYeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.todayIcon.setVisibility(View.GONE);
        fragment.currentDate = new LocalDate();
        fragment.refreshCalendar();
        // The loop does not stop at a match, so selectDay runs for every item flagged isToday. If
        // none is flagged, no day is selected.
        for (int i = 0; i < fragment.dayItems.size(); i++) {
            if (fragment.dayItems.get(i).isToday) {
                fragment.selectDay(i);
            }
        }
    }
}
