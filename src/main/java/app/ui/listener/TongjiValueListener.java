/*
 * Stores the displayed text of the picked entry in fragment.month, so month holds the shown
 * string, such as 3, rather than the picker index.
 */
package app.ui.listener;

import selritra.pailuanqi.jisuan.fragment.TongjiFragment;
import selritra.pailuanqi.jisuan.view.NumberPickerView;

public final class TongjiValueListener implements NumberPickerView.OnValueChangedListener {

    public final TongjiFragment fragment;

    public TongjiValueListener(TongjiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onValueChanged(NumberPickerView numberPickerView, int oldVal, int newVal) {
        this.fragment.month = numberPickerView.getDisplayedValues()[newVal];
    }
}
