/*
 * Shows a wheel of the whole numbers 2 to 15 and reports a picked value, which starts at "7".
 * onActivityCreated builds values, loads them into the NumberPickerView from the layout, picks
 * index 5 and hands later picks to a LoadSetFragment2PickerListener built with this fragment.
 * getSelectedValue returns selectedValue, and this class never changes that field after its
 * default.
 */
package selritra.pailuanqi.jisuan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qiyin.selritra.R;

import app.ui.listener.LoadSetFragment2PickerListener;

import selritra.pailuanqi.jisuan.base.BaseFragment;
import selritra.pailuanqi.jisuan.view.NumberPickerView;

public class LoadSetFragment2 extends BaseFragment {
    public String[] values;
    public String selectedValue = "7";

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // 14 entries, "2" through "15".
        values = new String[14];
        int index = 0;
        for (int number = 2; number < 16; number++) {
            values[index] = String.valueOf(number);
            index++;
        }
        // This runs in onActivityCreated, which comes after onCreateView, so the inflated layout
        // already holds the wheel.
        NumberPickerView picker = (NumberPickerView) findView(R.id.num_wheel);
        // refreshDisplayedValues sets min 0 and max 13, so wheel index i shows values[i]: index 0
        // is "2" and index 13 is "15".
        picker.refreshDisplayedValues(values);
        // Index 5 is "7" (2 + 5), matching selectedValue, so the wheel and getSelectedValue
        // agree before any change.
        picker.setPickedIndexRelativeToRaw(5);
        // This is NumberPickerView's own setter: it keeps one listener and forwards each platform
        // value change to it with the old and new index.
        picker.setOnValueChangedListener(new LoadSetFragment2PickerListener(this));
    }

    @Override
    public String getSelectedValue() {
        return this.selectedValue;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_loadset2, viewGroup, false);
    }
}
