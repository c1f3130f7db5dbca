/*
 * Keeps fragment.selectedMonth equal to the month wheel's shown text by using the new index into
 * the displayed values; with 1 to 12 shown, index 2 gives "3".
 */
package app.ui.listener;

import selritra.pailuanqi.jisuan.fragment.XiGuanFragment;
import selritra.pailuanqi.jisuan.view.NumberPickerView;

public class XiGuanMonthPickedListener implements NumberPickerView.OnValueChangedListener {
    public final XiGuanFragment fragment;

    public XiGuanMonthPickedListener(XiGuanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueChanged(NumberPickerView numberPickerView, int oldVal, int newVal) {
        String monthValues[] = numberPickerView.getDisplayedValues();
        fragment.selectedMonth = monthValues[newVal];
    }
}
