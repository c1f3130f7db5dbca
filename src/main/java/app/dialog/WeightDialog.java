/*
 * Shows a body weight entry dialog with two NumberPickers, whole units from 20 to 150 and one
 * decimal digit from 0 to 9, which together form a string such as "50.0". OK passes that string to
 * the Listener and then dismisses; cancel and delete dismiss first and then notify. The delete
 * button is shown only when requested in the constructor. show depends on the static instance
 * already pointing at this dialog.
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

public class WeightDialog extends AlertDialog {
    /**
     * Applied only when show runs; dismiss puts back the defaults for the next show.
     */
    public String okText = "确定";
    public String cancelText = "取消";
    public Context context;
    public Listener listener;
    public NumberPicker leftPicker;  
    public NumberPicker rightPicker;  
    /**
     * Set for an existing record so that it can be removed through delete.
     */
    public boolean showDelete;

    public WeightDialog(Context context, boolean showDelete, Listener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.showDelete = showDelete;
    }

    public static WeightDialog instance;


    @Override
    public void show() {
        super.show();
        // Takes the window from the static instance, so that instance must be set to this dialog
        // beforehand.
        Window window = instance.getWindow();
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_edit_tizhong, null);
        // A 250dp width, converted to pixels, with the height following the content.
        window.setLayout((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, context.getResources().getDisplayMetrics()), WindowManager.LayoutParams.WRAP_CONTENT);//设置组件分派给视图的空间量
        window.setContentView(inflate);

        window.setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        TextView tvDelete = inflate.findViewById(R.id.tv_delete);


        leftPicker = inflate.findViewById(R.id.np_left);
        DisplayUtil.disableTyping(leftPicker);
        DisplayUtil.setDarkStyle(leftPicker);

        // Whole units from 20 to 150, starting at 50.
        leftPicker.setMaxValue(150);
        leftPicker.setMinValue(20);
        leftPicker.setValue(50);

        rightPicker = inflate.findViewById(R.id.np_right);
        DisplayUtil.disableTyping(rightPicker);
        DisplayUtil.setDarkStyle(rightPicker);

        // The single decimal digit starts at 0, so the default result is "50.0".
        rightPicker.setMaxValue(9);
        rightPicker.setMinValue(0);
        rightPicker.setValue(0);


        View line = inflate.findViewById(R.id.line);

        TextView tvOk = inflate.findViewById(R.id.tv_ok);
        tvOk.setText(okText);// 确定按钮文字
        TextView tvCancel = inflate.findViewById(R.id.tv_cancel);
        tvCancel.setText(cancelText);// 取消按钮文字

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Builds the result as text, for example 72 and 5 giving "72.5"; the caller
                    // must parse it if it needs a number.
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
        // Without the flag the delete button keeps the visibility set by the layout.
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
        void onConfirm(String weight);
        void cancel();

        void delete();
    }
}
