package app.ui.listener;

import selritra.pailuanqi.jisuan.fragment.XiGuanFragment;
import selritra.pailuanqi.jisuan.view.NumberPickerView;

/**
 * Keeps the picked month in the fragment as its one-based display text, not as an index.
 */
public class XiGuanMonthPickedListener implements NumberPickerView.OnValueChangedListener {
    public final XiGuanFragment fragment;

    public XiGuanMonthPickedListener(XiGuanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueChanged(NumberPickerView numberPickerView, int i, int j) {
        String mothValues[] = numberPickerView.getDisplayedValues();
        fragment.selectedMonth = mothValues[j];
    }
}
