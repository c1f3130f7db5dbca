/*
 * Looks up the picker's new index in fragment.values and stores that entry as defaultValue, so
 * values needs an entry for every index the picker can report.
 */
package app.ui.listener;

import selritra.pailuanqi.jisuan.fragment.LoadSetFragment3;
import selritra.pailuanqi.jisuan.view.NumberPickerView;

public class LoadSetFragment3PickerListener implements NumberPickerView.OnValueChangedListener {

    public final LoadSetFragment3 fragment;

    public LoadSetFragment3PickerListener(LoadSetFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueChanged(NumberPickerView view, int oldVal, int newVal) {
        fragment.defaultValue = fragment.values[newVal];
    }
}
