/*
 * Drives three linked pickers for year, month and day and formats the pick as a yyyy-MM-dd string.
 * onActivityCreated fills the pickers with dates up to today and then attaches this fragment as
 * their listener. onValueChanged rebuilds the month list when the year moves and the day list when
 * the year or month moves, so no later date is offered. The views and picked indexes live in
 * static fields shared by the methods, so onActivityCreated must run before the others.
 */
package selritra.pailuanqi.jisuan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qiyin.selritra.R;

import java.util.Calendar;

import selritra.pailuanqi.jisuan.base.BaseFragment;
import selritra.pailuanqi.jisuan.view.NumberPickerView;

public class LoadSetFragment1 extends BaseFragment implements NumberPickerView.OnValueChangedListener {
    /**
     * Static, so these hold the views of the instance that last ran onActivityCreated.
     */
    public static NumberPickerView yearPicker;
    public static NumberPickerView monthPicker;
    public static NumberPickerView dayPicker;

    /**
     * Indexes into each picker's displayed list, not the date values; every list starts at "1", so
     * for month and day the index is the value minus 1.
     */
    public static int selectedYear;
    public static int selectedMonth;
    public static int selectedDay;

    // Rebuilds the day list for the picked year and month; in the current month only days up to today are offered
    public final void updateDayPicker(boolean resetToLast) {
        int year = Integer.parseInt(yearPicker.getContentAt(selectedYear));
        int month = Integer.parseInt(monthPicker.getContentAt(selectedMonth)) - 1;
        Calendar calendar = Calendar.getInstance();
        // Day 1 is set explicitly so getActualMaximum measures the picked month itself; a leftover
        // day such as 31 could roll over into the next month first.
        calendar.set(year, month, 1, 0, 0, 0);
        // The length of the picked month: 28 to 31.
        int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int pickedYear = Integer.parseInt(yearPicker.getContentAt(selectedYear));
        int pickedMonth = Integer.parseInt(monthPicker.getContentAt(selectedMonth)) - 1;
        Calendar now = Calendar.getInstance();
        boolean isCurrentMonth = false;
        if (now.get(Calendar.YEAR) == pickedYear && now.get(Calendar.MONTH) == pickedMonth) {
            isCurrentMonth = true;
        }
        // If today is the 15th of the picked month, the list holds "1" to "15"; in any other month
        // it holds every day of that month.
        String[] days = new String[isCurrentMonth ? Calendar.getInstance().get(Calendar.DAY_OF_MONTH) : daysInMonth];
        for (int i = 0; i < days.length; i++) {
            days[i] = String.valueOf(i + 1);
        }
        // Read before the refresh because selectedDay indexes the old list; skipped when
        // resetting, so null is never parsed.
        String currentDay = resetToLast ? null : dayPicker.getContentAt(selectedDay);
        dayPicker.refreshDisplayedValues(days);
        // The || short-circuits, so a null currentDay is never parsed; a day past the new end,
        // such as 31 after switching to a 30-day month, is clamped to the last entry.
        if (resetToLast || days.length < Integer.parseInt(currentDay)) {
            selectedDay = days.length - 1;
            dayPicker.setPickedIndexRelativeToRaw(days.length - 1);
            return;
        }
        dayPicker.setPickedIndexRelativeToRaw(Integer.parseInt(currentDay) - 1);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        yearPicker = (NumberPickerView) findView(R.id.picker_year);
        monthPicker = (NumberPickerView) findView(R.id.picker_month);
        dayPicker = (NumberPickerView) findView(R.id.picker_day);
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        int day = now.get(Calendar.DATE);
        // Fills from the end, so index 49 holds the current year and index 0 holds the year 49
        // before it.
        int count = 50;
        String[] years = new String[50];
        int monthIndex = 0;
        while (count > 0) {
            years[count - 1] = String.valueOf(year);
            count--;
            year--;
        }
        yearPicker.refreshDisplayedValues(years);
        yearPicker.setPickedIndexRelativeToRaw(49);
        selectedYear = 49;

        // Only months 1 up to the current one, since the current year is picked first.
        int monthCount = month + 1;
        String[] months = new String[monthCount];
        while (monthIndex < monthCount) {
            int next = monthIndex + 1;
            months[monthIndex] = String.valueOf(next);
            monthIndex = next;
        }
        monthPicker.refreshDisplayedValues(months);
        monthPicker.setPickedIndexRelativeToRaw(month);
        selectedMonth = month;

        // Overwritten at once, because updateDayPicker(true) moves the pick to the last entry,
        // which is today.
        selectedDay = day;
        updateDayPicker(true);
        // Listeners are attached only after the initial picks, so the setup above fires no
        // callbacks.
        yearPicker.setOnValueChangedListener(this);
        monthPicker.setOnValueChangedListener(this);
        dayPicker.setOnValueChangedListener(this);
    }

    @Override
    public void onValueChanged(NumberPickerView numberPickerView, int oldIndex, int newIndex) {
        if (numberPickerView == yearPicker) {
            selectedYear = newIndex;
            String[] displayedValues = numberPickerView.getDisplayedValues();
            int monthCount = 12;
            // Past years offer all 12 months; the current year, the last in the list, offers only
            // months up to now.
            if (Calendar.getInstance().get(Calendar.YEAR) > Integer.parseInt(displayedValues[newIndex])) {
                monthCount = 12;
            } else {
                monthCount = Calendar.getInstance().get(Calendar.MONTH) + 1;
            }
            String[] months = new String[monthCount];
            for (int i = 0; i < months.length; i++) {
                months[i] = String.valueOf(i + 1);
            }
            // Read before the refresh, as in updateDayPicker, and clamped to the new last month if
            // it no longer exists.
            String currentMonth = monthPicker.getContentAt(selectedMonth);
            monthPicker.refreshDisplayedValues(months);
            if (months.length < Integer.parseInt(currentMonth)) {
                selectedMonth = months.length - 1;
                monthPicker.setPickedIndexRelativeToRaw(months.length - 1);
            } else {
                monthPicker.setPickedIndexRelativeToRaw(Integer.parseInt(currentMonth) - 1);
            }
            // The month length or the today limit may have changed, so the days are rebuilt,
            // keeping the old day where it still fits.
            updateDayPicker(false);
        } else if (numberPickerView == monthPicker) {
            selectedMonth = newIndex;
            numberPickerView.getDisplayedValues();
            updateDayPicker(false);
        } else {
            selectedDay = newIndex;
        }
    }

    @Override
    public String getSelectedValue() {
        String paddedMonth;
        // Month and day are zero-padded, so month 3 and day 7 end the string as "-03-07".
        if (Integer.parseInt(monthPicker.getContentAt(selectedMonth)) < 10) {
            paddedMonth = "0" + monthPicker.getContentAt(selectedMonth);
        } else {
            paddedMonth = monthPicker.getContentAt(selectedMonth);
        }
        String paddedDay = Integer.parseInt(dayPicker.getContentAt(selectedDay)) < 10 ? "0" + dayPicker.getContentAt(selectedDay) : dayPicker.getContentAt(selectedDay);
        return yearPicker.getContentAt(selectedYear) + "-" + paddedMonth + "-" + paddedDay;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_loadset, viewGroup, false);
    }
}
