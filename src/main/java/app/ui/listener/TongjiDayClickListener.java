package app.ui.listener;

import android.view.View;

import java.util.Calendar;

import selritra.pailuanqi.jisuan.fragment.TongjiFragment;

public final class TongjiDayClickListener implements View.OnClickListener {

    public final TongjiFragment fragment;

    public TongjiDayClickListener(TongjiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // MONTH counts from 0, hence the minus one. DAY_OF_MONTH goes to 1 first, so a 31st does
        // not roll a shorter month over.
        this.fragment.calendar.set(Calendar.DAY_OF_MONTH, 1);
        this.fragment.calendar.set(Calendar.YEAR, Integer.parseInt(this.fragment.year));
        this.fragment.calendar.set(Calendar.MONTH, Integer.parseInt(this.fragment.month) - 1);
        this.fragment.dialog.dismiss();
        this.fragment.refreshData();
    }
}
