/*
 * Shows a body temperature entry dialog with two NumberPickers, whole degrees from 35 to 40 and
 * tenths from 0 to 9, which together form a string such as "36.5". OK sends that string to the
 * Listener and then dismisses; cancel and delete dismiss first and then notify. The delete button
 * appears only when the constructor flag asks for it. show works through the static instance, so
 * it must be assigned this dialog before show is called.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.qiyin.selritra.R;

import app.util.DisplayUtil;

public class TemperatureDialog extends AlertDialog {
    /**
     * Read only in show, so any change must come before show; dismiss resets both texts.
     */
    public String okText = "确定";
    public String cancelText = "取消";
    public Context context;
    public TemperatureDialog.Listener listener;
    public NumberPicker leftPicker;
    public NumberPicker rightPicker;
    /**
     * True when an existing reading is being edited, which makes the delete button visible.
     */
    public boolean showDelete;

    public TemperatureDialog(Context context, boolean showDelete, TemperatureDialog.Listener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.showDelete = showDelete;
    }

    public static TemperatureDialog instance;


    @Override
    public void show() {
        super.show();
        // Uses the static instance, which must refer to this dialog or the wrong window is
        // configured.
        Window window = instance.getWindow();
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_edit_tiwen, null);
        // The window is fixed at 250dp wide, converted to pixels for the device density, and wraps
        // its content vertically.
        window.setLayout((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, context.getResources().getDisplayMetrics()), WindowManager.LayoutParams.WRAP_CONTENT);//设置组件分派给视图的空间量
        window.setContentView(inflate);

        window.setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        TextView tvDelete = inflate.findViewById(R.id.tv_delete);


        leftPicker = inflate.findViewById(R.id.np_left);
        DisplayUtil.disableTyping(leftPicker);
        DisplayUtil.setDarkStyle(leftPicker);

        // Whole degrees from 35 to 40, starting at 36.
        leftPicker.setMaxValue(40);
        leftPicker.setMinValue(35);
        leftPicker.setValue(36);



        rightPicker = inflate.findViewById(R.id.np_right);
        DisplayUtil.disableTyping(rightPicker);
        DisplayUtil.setDarkStyle(rightPicker);

        // The tenths digit, 0 to 9, starting at 5, so the first value shown is 36.5.
        rightPicker.setMaxValue(9);
        rightPicker.setMinValue(0);
        rightPicker.setValue(5);



        View line = inflate.findViewById(R.id.line);

        TextView tvOk = inflate.findViewById(R.id.tv_ok);
        tvOk.setText(okText);// 确定按钮文字
        TextView tvCancel = inflate.findViewById(R.id.tv_cancel);
        tvCancel.setText(cancelText);// 取消按钮文字

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Joins the two pickers with a dot, for example 37 and 2 giving "37.2"; the
                    // value is passed as a string, not a number.
                    listener.onConfirm(leftPicker.getValue() + "." + rightPicker.getValue());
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
                    listener.delete();
                }
            }
        });

        if (showDelete) {
            tvDelete.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public void dismiss() {
        super.dismiss();
        okText = "确定";
        cancelText = "取消";
    }

    public interface Listener {
        void onConfirm(String temperature);
        void cancel();

        void delete();
    }
}
