package app.ui.listener;

import android.view.View;

import selritra.pailuanqi.jisuan.fragment.TongjiFragment;

public final class TongjiDayClickListener implements View.OnClickListener {

    public final TongjiFragment fragment;

    public TongjiDayClickListener(TongjiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Calendar field 1 is YEAR and 2 is MONTH; MONTH counts from 0, hence the minus one.
        // Field 5 (DAY_OF_MONTH) goes to 1 first, so a 31st does not roll a shorter month over.
        this.fragment.calendar.set(5, 1);
        this.fragment.calendar.set(1, Integer.parseInt(this.fragment.year));
        this.fragment.calendar.set(2, Integer.parseInt(this.fragment.month) - 1);
        this.fragment.dialog.dismiss();
        this.fragment.refreshData();
    }
}
