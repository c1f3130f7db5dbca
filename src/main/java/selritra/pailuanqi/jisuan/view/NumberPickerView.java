package selritra.pailuanqi.jisuan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * A wheel of text entries picked by index: values and indices run from 0, so the index of an
 * entry is also its position in getDisplayedValues().
 */
public class NumberPickerView extends NumberPicker {
    public OnValueChangedListener onValueChangedListener;

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The entries are picked by scrolling only, not typed in.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        super.setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (onValueChangedListener != null) {
                    onValueChangedListener.onValueChanged(NumberPickerView.this, oldVal, newVal);
                }
            }
        });
    }

    /** Replaces the entries; the picked index is kept when it still exists, else the last one. */
    public void refreshDisplayedValues(String[] values) {
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(values.length - 1);
        setDisplayedValues(values);
        setWrapSelectorWheel(false);
    }

    /** Picks the entry at index without calling the listener; an index outside the entries (such as -1) is ignored. */
    public void setPickedIndexRelativeToRaw(int index) {
        if (index >= getMinValue() && index <= getMaxValue()) {
            setValue(index);
        }
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.onValueChangedListener = listener;
    }

    public String getContentAt(int index) {
        return getDisplayedValues()[index];
    }

    /** value counts from 1: getContentByValue(1) is the first entry. */
    public String getContentByValue(int value) {
        return getDisplayedValues()[value - 1];
    }

    public String getContentByCurrValue() {
        return getDisplayedValues()[getValue()];
    }

    public interface OnValueChangedListener {
        void onValueChanged(NumberPickerView picker, int oldVal, int newVal);
    }
}
