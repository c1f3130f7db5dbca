/*
 * Reacts to the habit fragment's year wheel: it records the picked year in fragment.selectedYear,
 * then rebuilds the month wheel from XiGuanFragment.offeredMonths. The previously chosen month is
 * kept if the new range still holds it; otherwise the last offered month is picked.
 * fragment.selectedMonth is then reread from the wheel.
 */
package app.ui.listener;

import selritra.pailuanqi.jisuan.fragment.XiGuanFragment;
import selritra.pailuanqi.jisuan.view.NumberPickerView;

public class XiGuanYearPickedListener implements NumberPickerView.OnValueChangedListener {
    public final XiGuanFragment fragment;
    public final NumberPickerView monthNumberPickerView;
    public final String yearValues[];

    public XiGuanYearPickedListener(XiGuanFragment fragment, String yearValues[], NumberPickerView monthNumberPickerView) {
        this.fragment = fragment;
        this.yearValues = yearValues;
        this.monthNumberPickerView = monthNumberPickerView;
    }

    @Override
    public void onValueChanged(NumberPickerView numberPickerView, int oldVal, int newVal) {
        // newVal is the newly picked index. It indexes both yearValues and the picker's displayed
        // values.
        fragment.selectedYear = yearValues[newVal];
        String pickedYearValue = numberPickerView.getDisplayedValues()[newVal];
        // In the current year only the months up to now can be picked
        String monthValues[] = XiGuanFragment.offeredMonths(pickedYearValue);

        // Read before refreshDisplayedValues replaces the wheel's values.
        String keptMonth = monthNumberPickerView.getContentByValue(Integer.parseInt(fragment.selectedMonth));
        monthNumberPickerView.refreshDisplayedValues(monthValues);
        // Example: month 11 with only 1 to 5 offered picks index 4, month 5; month 3 with 1 to 12
        // offered picks index 2.
        if (monthValues.length >= Integer.parseInt(keptMonth))
        {
            monthNumberPickerView.setPickedIndexRelativeToRaw(Integer.parseInt(keptMonth) - 1);
        } else
        {
            monthNumberPickerView.setPickedIndexRelativeToRaw(monthValues.length - 1);
        }
        fragment.selectedMonth = monthNumberPickerView.getContentByCurrValue();
    }
}
