/*
 * Handles a change on the picker whose entries are years. It stores the chosen entry in
 * fragment.year, rebuilds monthPicker's list for that year and keeps the picked month in range,
 * then writes the result back to fragment.month.
 */
package app.ui.listener;

import java.util.Calendar;

import selritra.pailuanqi.jisuan.fragment.TongjiFragment;
import selritra.pailuanqi.jisuan.view.NumberPickerView;

public final class TongjiMonthListener implements NumberPickerView.OnValueChangedListener {

    public final TongjiFragment fragment;

    public final String[] months;

    public final NumberPickerView monthPicker;

    public TongjiMonthListener(
            TongjiFragment fragment,
            String[] months,
            NumberPickerView monthPicker) {
        this.fragment = fragment;
        this.months = months;
        this.monthPicker = monthPicker;
    }

    @Override
    public final void onValueChanged(
            NumberPickerView picker, int oldVal, int newVal) {
        this.fragment.year = this.months[newVal];
        String[] shownYears = picker.getDisplayedValues();
        String nowYear = shownYears[newVal];
        boolean isNewYear = true;
        int count = 12;
        // count stays 12 only when the picked year is before the current one. The current year and
        // any later year fall through to the limit below.
        if (Calendar.getInstance().get(Calendar.YEAR) > Integer.parseInt(nowYear)) {
            isNewYear = false;
        }
        // the current year only offers the months up to today
        if (isNewYear) {
            count = Calendar.getInstance().get(Calendar.MONTH) + 1;
        }
        String[] cMonths = new String[count];
        for (int i = 0; i < count; i++) {
            cMonths[i] = String.valueOf(i + 1);
        }
        // preCheck is read before refreshDisplayedValues replaces monthPicker's list, so it
        // reflects the month picked under the old list.
        int preCheck = Integer.parseInt(this.monthPicker.getContentByValue(Integer.parseInt(this.fragment.month)));
        this.monthPicker.refreshDisplayedValues(cMonths);
        // Keeps the old month when it still fits and otherwise picks the last month. With
        // Calendar.MONTH at 4, count is 5, so a previous month of 9 becomes 5, which is index 4.
        this.monthPicker.setPickedIndexRelativeToRaw((count >= preCheck ? preCheck : count) - 1);
        // Re-reads fragment.month so it matches the clamped pick.
        this.fragment.month = this.monthPicker.getContentByCurrValue();
    }
}
