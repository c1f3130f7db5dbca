/*
 * Keeps LoadSetCycleAcitivity.cycleDays in step with its number picker by looking the new picker
 * index up in the activity's cycleLengths array.
 */
package app.launch;

import selritra.pailuanqi.jisuan.activity.LoadSetCycleAcitivity;
import selritra.pailuanqi.jisuan.view.NumberPickerView;

public class CycleNumberChangeListener implements NumberPickerView.OnValueChangedListener {
    public final LoadSetCycleAcitivity activity;

    public CycleNumberChangeListener(LoadSetCycleAcitivity activity) {
        this.activity = activity;
    }

    /**
     * newVal is an index, not a day count: if cycleLengths held "28" at index 3, picking index 3
     * sets cycleDays to "28".
     */
    @Override
    public void onValueChanged(NumberPickerView picker, int oldVal, int newVal) {
        // 监听数字变动
        activity.cycleDays = activity.cycleLengths[newVal];
    }
}
