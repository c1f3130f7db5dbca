/*
 * Provides a single-instance dialog for adding or editing one day's entry: an hour picker, a
 * measure picker and a remark field. Callers obtain it through create, which closes a visible
 * previous dialog, and then call show, which inflates the layout and wires the buttons. OK builds
 * a new DayLabel from the current picker selections and hands it to the Listener, together with
 * the edited entry's value. Delete is offered only when an existing entry is passed in. Dismissal
 * happens only while the owning Activity is still alive.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.qiyin.selritra.R;

import java.util.ArrayList;
import java.util.Calendar;

import app.model.DayLabel;
import selritra.pailuanqi.jisuan.view.PickerView;

public class EntryEditDialog extends AlertDialog {

    public PickerView timePicker;

    public PickerView measurePicker;

    /**
     * Read only in show, so any change must be made before show; dismiss restores both defaults.
     */
    public String okText = "确定";
    public String cancelText = "取消";

    public Context context;

    public EntryEditDialog.Listener listener;

    public EditText remarkEdit;

    /**
     * Null means a new entry; non-null means editing, which also enables the delete button.
     */
    public DayLabel dayLabel;
    /**
     * Updated by the picker callbacks and seeded in show, so OK has a value even if the user never
     * scrolls.
     */
    public String selectedTime;
    public String selectedMeasure;

    public EntryEditDialog(Context context, DayLabel dayLabel,EntryEditDialog.Listener listener) {
        super(context);
        this.context = context;
        this.dayLabel = dayLabel;
        this.listener = listener;
    }

    public static EntryEditDialog instance;


    /**
     * A previous instance is dismissed only if it is still showing; otherwise it is simply
     * replaced.
     */
    public static EntryEditDialog create(Context context, DayLabel dayLabel,EntryEditDialog.Listener listener) {
        if (instance != null) {
            if (instance.isShowing()) {
                instance.dismiss();
                instance = null;
            }
        }
        return instance = new EntryEditDialog(context, dayLabel,listener);
    }

    @Override
    public void show() {
        super.show();
        // Reads the static instance rather than this, so the dialog must have come from create.
        Window window = instance.getWindow();
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_edit_aiai, null);
        window.setContentView(inflate);

        window.setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        TextView tvDelete = inflate.findViewById(R.id.tv_delete);

        remarkEdit = inflate.findViewById(R.id.et_remark);
        // The hours run 0 to 23, each with the 时 suffix, for example "0时" up to "23时".
        ArrayList<String> times = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            times.add(i + "时");
        }
        timePicker = inflate.findViewById(R.id.pw_time);
        timePicker.setData(times);
        timePicker.setOnSelectListener(new PickerView.OnSelectListener() {

            @Override
            public void onSelect(String s) {
                selectedTime = s;
            }

        });

        Calendar calendar = Calendar.getInstance();
        // Preselects the current hour, for example "14时" at 14:xx, and stores the same string so
        // the field matches the picker.
        timePicker.setSelected(calendar.get(Calendar.HOUR_OF_DAY)+ "时");
        selectedTime = calendar.get(Calendar.HOUR_OF_DAY)+ "时";
        measurePicker = inflate.findViewById(R.id.pw_cuoshi);
        ArrayList<String> measures = new ArrayList<>();
        measures.add("无措施");
        measures.add("避孕药");
        measures.add("安全套");
        measurePicker.setData(measures);
        measurePicker.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String s) {
                selectedMeasure = s;
            }

        });
        // The measure defaults to the second option; the field is set by hand for the same reason
        // as the time.
        measurePicker.setSelected("避孕药");
        selectedMeasure = "避孕药";
        View line = inflate.findViewById(R.id.line);

        TextView tvOk = inflate.findViewById(R.id.tv_ok);
        tvOk.setText(okText);// 确定按钮文字
        TextView tvCancel = inflate.findViewById(R.id.tv_cancel);
        tvCancel.setText(cancelText);// 取消按钮文字

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // For an existing entry, the new object takes over its label, and its value is
                    // passed as the date key; a new entry gets an empty string.
                    DayLabel newEntry = new DayLabel(selectedMeasure,selectedTime,remarkEdit.getText().toString());
                    if (dayLabel!=null) {
                        newEntry.label = dayLabel.label;
                    }
                    String value = "";
                    if (dayLabel != null) {
                        value = dayLabel.value;
                    }
                    // The callback runs before the dismissal, whereas cancel and delete dismiss
                    // first.
                    listener.onSave(value,newEntry);
                    instance.dismiss();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    instance.dismiss();
                    listener.cancel();
                }
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    instance.dismiss();
                    // Reads dayLabel without a null check, which relies on the button being
                    // visible only when dayLabel is set (see below).
                    listener.delete(dayLabel.value,dayLabel);
                }
            }
        });

        // Fills the pickers and remark from the existing entry and reveals the delete button.
        if (dayLabel!=null) {
            measurePicker.setSelected(dayLabel.name);
            timePicker.setSelected(dayLabel.value);
            remarkEdit.setText(dayLabel.note);
            tvDelete.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void dismiss() {
        // Only dismisses while the owning activity is still alive
        if (context instanceof Activity && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
            // When the context is not an Activity, or the Activity is finishing or destroyed,
            // nothing happens, including the text reset.
            super.dismiss();
            okText = "确定";// 确定按钮文字
            cancelText = "取消";// 取消按钮文字
        }
    }

    public interface Listener {
        void onSave(String date, DayLabel dayLabel);
        void cancel();

        void delete(String value, DayLabel data);
    }
}
