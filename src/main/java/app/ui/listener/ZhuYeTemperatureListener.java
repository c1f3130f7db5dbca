/*
 * Opens a TemperatureDialog for the selected day, telling it whether a reading is already shown.
 * Its listener deletes that day's TiWen row, saves a new reading through the fragment, or does
 * nothing on cancel.
 */
package app.ui.listener;

import android.view.View;

import org.litepal.crud.DataSupport;

import app.dialog.TemperatureDialog;
import selritra.pailuanqi.jisuan.bean.TiWen;
import selritra.pailuanqi.jisuan.fragment.ZhuYeFragment;

public class ZhuYeTemperatureListener implements View.OnClickListener {

    public final ZhuYeFragment fragment;

    public ZhuYeTemperatureListener(ZhuYeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The label shows the placeholder 体温 when there is no reading, so any other text counts as
        // an existing reading.
        boolean hasReading = !fragment.tempText.getText().toString().equals("体温");
        TemperatureDialog.Listener listener = new TemperatureDialog.Listener() {
            @Override
            public void cancel() {

            }

            @Override
            public void delete() {
                // Deletes the first TiWen row whose time equals the selected day. It then resets
                // the label, rebuilds the calendar and reapplies selectedIndex to the adapter. If
                // no row is found, nothing changes.
                TiWen tiWen = DataSupport.where("time = ?", fragment.currentDate.toString("yyyy-MM-dd"))
                        .findFirst(TiWen.class);
                if (tiWen != null) {
                    tiWen.delete();
                    fragment.tempText.setText("体温");
                    fragment.refreshCalendar();
                    fragment.calendarAdapter.setSelectedPosition(fragment.selectedIndex);
                }
            }

            @Override
            public void onConfirm(String temperature) {
                fragment.saveTiWen(temperature, true);
            }
        };
        // Keeps one dialog at a time: an open dialog is dismissed and cleared before a new one
        // takes the static instance.
        if (TemperatureDialog.instance != null && TemperatureDialog.instance.isShowing()) {
            TemperatureDialog.instance.dismiss();
            TemperatureDialog.instance = null;
        }
        TemperatureDialog.instance = new TemperatureDialog(fragment.context, hasReading, listener);
        TemperatureDialog.instance.show();
    }
}
