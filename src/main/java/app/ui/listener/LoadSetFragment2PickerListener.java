/*
 * Looks up the picker's new index in fragment.values and stores that entry as selectedValue, so
 * values needs an entry for every index the picker can report.
 */
package app.ui.listener;

import selritra.pailuanqi.jisuan.fragment.LoadSetFragment2;
import selritra.pailuanqi.jisuan.view.NumberPickerView;

public class LoadSetFragment2PickerListener implements NumberPickerView.OnValueChangedListener {

    public final LoadSetFragment2 fragment;

    public LoadSetFragment2PickerListener(LoadSetFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueChanged(NumberPickerView view, int oldVal, int newVal) {
        fragment.selectedValue = fragment.values[newVal];
    }
}
