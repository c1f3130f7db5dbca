/*
 * Mirrors the picker into LoadSetNumActivity.select_num by using the new picker index to look up
 * myList, so the activity holds the listed value rather than the index.
 */
package app.launch;

import selritra.pailuanqi.jisuan.activity.LoadSetNumActivity;
import selritra.pailuanqi.jisuan.view.NumberPickerView;

/** 天数选择器变化监听器。实时更新用户选择的数值。 */
public class NumChangeListener implements NumberPickerView.OnValueChangedListener {
    public final LoadSetNumActivity activity;

    public NumChangeListener(LoadSetNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(NumberPickerView picker, int oldVal, int newVal) {
        // 监听数字变动
        activity.select_num = activity.myList[newVal];
    }
}
