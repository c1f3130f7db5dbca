package selritra.pailuanqi.jisuan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * A wheel of text entries that reports the picked text. The listener hears every pick, the
 * user's and setSelected's alike, so whoever keeps the current text in a field stays in step.
 */
public class PickerView extends NumberPicker {
    public List<String> data;
    public OnSelectListener onSelectListener;

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                notifySelected();
            }
        });
    }

    public void setData(List<String> data) {
        this.data = data;
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(data.size() - 1);
        setDisplayedValues(data.toArray(new String[0]));
    }

    /** Picks the entry equal to text and reports it; text that is not an entry is ignored. */
    public void setSelected(String text) {
        int index = data.indexOf(text);
        if (index < 0) {
            return;
        }
        setValue(index);
        notifySelected();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    private void notifySelected() {
        if (onSelectListener != null) {
            onSelectListener.onSelect(data.get(getValue()));
        }
    }

    public interface OnSelectListener {
        void onSelect(String text);
    }
}
