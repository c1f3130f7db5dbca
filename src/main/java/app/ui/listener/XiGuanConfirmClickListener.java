package app.ui.listener;

import android.view.View;

import java.util.Calendar;

import selritra.pailuanqi.jisuan.fragment.XiGuanFragment;

/**
 * Applies the picked year and month, closes the dialog and refreshes progress.
 */
public class XiGuanConfirmClickListener implements View.OnClickListener {
    public final XiGuanFragment fragment;

    public XiGuanConfirmClickListener(XiGuanFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        // Day 1 first, so a 31st does not roll a shorter month over into the next.
        fragment.calendar.set(Calendar.DAY_OF_MONTH, 1);
        fragment.calendar.set(Calendar.YEAR, Integer.parseInt(fragment.selectedYear));
        // selectedMonth is one-based text, and Calendar.MONTH is zero-based, so "3" becomes 2.
        fragment.calendar.set(Calendar.MONTH, Integer.parseInt(fragment.selectedMonth) - 1);
        fragment.dateDialog.dismiss();
        fragment.refreshProgress();
    }
}
