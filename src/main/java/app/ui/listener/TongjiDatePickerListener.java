/*
 * Opens a year-and-month picker dialog for the statistics fragment and keeps it in
 * fragment.dialog. The year wheel lists the last 50 years, and the month wheel lists the months
 * allowed for the fragment's calendar year; both start at fragment.year and fragment.month. Year
 * changes go to TongjiMonthListener together with the years array and the month wheel, month
 * changes go to TongjiValueListener, and the confirm button goes to TongjiDayClickListener.
 */
package app.ui.listener;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.qiyin.selritra.R;

import java.util.Arrays;
import java.util.Calendar;

import org.joda.time.LocalDate;

import selritra.pailuanqi.jisuan.fragment.TongjiFragment;
import selritra.pailuanqi.jisuan.view.NumberPickerView;

public class TongjiDatePickerListener implements View.OnClickListener {
    public final TongjiFragment fragment;

    public TongjiDatePickerListener(TongjiFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        // A new dialog is built on every click and overwrites fragment.dialog.
        fragment.dialog = (new AlertDialog.Builder(fragment.getContext())).create();
        view = fragment.getLayoutInflater().inflate(R.layout.datedialogview, null);
        NumberPickerView nian = view.findViewById(R.id.dialog_nian);
        NumberPickerView yue = view.findViewById(R.id.dialog_yue);
        // The last 50 years, ending with the current one
        String years[] = new String[50];
        int nowYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i < years.length; i++)
        {
            // Filled from the end: with current year Y, index 49 gets Y and index 0 gets Y minus
            // 49, so the list ascends.
            years[49 - i] = String.valueOf(nowYear);
            nowYear--;
        }

        nian.refreshDisplayedValues(years);
        // fragment.year must be one of these strings for the wheel to land on it; indexOf gives -1
        // otherwise.
        nian.setPickedIndexRelativeToRaw(Arrays.asList(years).indexOf(fragment.year));
        // In the current year only the months up to now can be picked
        int n = 12;
        // The check reads the year from fragment.calendar, while the year wheel starts at
        // fragment.year.
        if (TextUtils.equals((new LocalDate()).toString("yyyy"), String.valueOf(fragment.calendar.get(Calendar.YEAR))))
        {
            // For example, in the fifth month n is 5 and the wheel offers 1 to 5.
            n = (new LocalDate()).getMonthOfYear();
        }
        String months[] = new String[n];
        for (int i = 0; i < months.length; i++)
        {
            months[i] = String.valueOf(i + 1);
        }

        yue.refreshDisplayedValues(months);
        // fragment.month is one-based text, so month 5 selects index 4; it must not exceed n.
        yue.setPickedIndexRelativeToRaw(Integer.parseInt(fragment.month) - 1);
        nian.setOnValueChangedListener(new TongjiMonthListener(fragment, years, yue));
        yue.setOnValueChangedListener(new TongjiValueListener(fragment));
        view.findViewById(R.id.dialog_btn_enter).setOnClickListener(new TongjiDayClickListener(fragment));
        fragment.dialog.setView(view);
        fragment.dialog.show();
    }
}
