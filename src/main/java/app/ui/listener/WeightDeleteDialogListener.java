/*
 * Opens the weight dialog for the home fragment and wires its callbacks: confirm hands the entered
 * text to fragment.saveTiZhong with true, and delete removes the TiZhong row for
 * fragment.currentDate and restores the weight text. Any dialog still showing from
 * WeightDialog.instance is dismissed first, and the static field then holds the new one.
 */
package app.ui.listener;

import android.view.View;

import org.litepal.crud.DataSupport;

import app.dialog.WeightDialog;
import selritra.pailuanqi.jisuan.bean.TiZhong;
import selritra.pailuanqi.jisuan.fragment.ZhuYeFragment;

public class WeightDeleteDialogListener implements View.OnClickListener {
    public final ZhuYeFragment fragment;

    public WeightDeleteDialogListener(ZhuYeFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        boolean hasWeight;
        // hasWeight is true whenever the text differs from this literal; delete() writes the same
        // literal back, so the two must stay equal.
        if (!fragment.weightText.getText().toString().equals("体重")) {
            hasWeight = true;
        } else {
            hasWeight = false;
        }
        WeightDialog.Listener listener = new WeightDialog.Listener() {
            @Override
            public void delete() {
                // The key is the date as yyyy-MM-dd, read when delete runs rather than when the
                // dialog opened.
                TiZhong tiZhong = DataSupport.where("time = ?", fragment.currentDate.toString("yyyy-MM-dd")).findFirst(TiZhong.class);
                // When the date has no stored row, delete leaves the text and calendar untouched.
                if (tiZhong != null) {
                    tiZhong.delete();
                    fragment.weightText.setText("体重");
                    fragment.refreshCalendar();
                    fragment.calendarAdapter.setSelectedPosition(fragment.selectedIndex);
                }
            }

            @Override
            public void onConfirm(String weight) {
                fragment.saveTiZhong(weight, true);
            }

            @Override
            public void cancel() {
            }
        };
        if (WeightDialog.instance != null && WeightDialog.instance.isShowing()) {
            WeightDialog.instance.dismiss();
            WeightDialog.instance = null;
        }
        WeightDialog.instance = new WeightDialog(fragment.context, hasWeight, listener);
        WeightDialog.instance.show();
    }
}
