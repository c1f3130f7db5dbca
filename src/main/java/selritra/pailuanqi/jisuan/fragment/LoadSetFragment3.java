/*
 * Shows a wheel of the numbers 16 to 99 and reports a chosen value as a string. The wheel starts
 * on index 12, which holds "28" and matches defaultValue. Its changes go to a
 * LoadSetFragment3PickerListener that receives this fragment.
 */
package selritra.pailuanqi.jisuan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qiyin.selritra.R;

import app.ui.listener.LoadSetFragment3PickerListener;

import selritra.pailuanqi.jisuan.base.BaseFragment;
import selritra.pailuanqi.jisuan.view.NumberPickerView;

public class LoadSetFragment3 extends BaseFragment {
    public String[] values;
    public String defaultValue = "28";

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        values = new String[84];
        int index = 0;
        // The index runs 0 to 83 while the number runs 16 to 99, so index i holds i plus 16.
        for (int number = 16; number < 100; number++) {
            values[index] = String.valueOf(number);
            index++;
        }
        NumberPickerView picker = (NumberPickerView) findView(R.id.num_wheel);
        picker.refreshDisplayedValues(values);
        picker.setPickedIndexRelativeToRaw(12);
        picker.setOnValueChangedListener(new LoadSetFragment3PickerListener(this));
    }

    @Override
    public String getSelectedValue() {
        // Returns the field as it stands; nothing in this class changes it after "28".
        return this.defaultValue;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_loadset3, viewGroup, false);
    }
}
