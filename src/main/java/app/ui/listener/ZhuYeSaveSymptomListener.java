/*
 * Saves the symptoms chosen in the dialog for currentDate and refreshes the symptom label and
 * calendar. The day's Zhengzhuang row is found by its yyyy-MM-dd dateString through LitePal, then
 * either created or has its content rewritten; the label then shows TextJoiner.fromEnd of the
 * symptom list, or the default text when none are selected.
 */
package app.ui.listener;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import org.litepal.crud.DataSupport;

import app.common.TextJoiner;
import app.adapter.CalendarAdapter;
import selritra.pailuanqi.jisuan.bean.Zhengzhuang;
import selritra.pailuanqi.jisuan.fragment.ZhuYeFragment;

public class ZhuYeSaveSymptomListener implements View.OnClickListener {
    public final ZhuYeFragment fragment;

    public ZhuYeSaveSymptomListener(ZhuYeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String date = this.fragment.currentDate.toString("yyyy-MM-dd");
        Zhengzhuang zhengzhuang = DataSupport.where("dateString = ?", date).findFirst(Zhengzhuang.class);
        String symptomText = null;
        if (zhengzhuang == null) {
            zhengzhuang = new Zhengzhuang();
            zhengzhuang.setDateString(date);
            zhengzhuang.setContent(fragment.joinSymptoms(fragment.symptoms));
            Log.e("this is save ",""+fragment.joinSymptoms(fragment.symptoms));
            zhengzhuang.save();
        } else {
            // u carries only the content, so updateAll rewrites that column in every row with the
            // matching date; an empty stored date falls back to currentDate's string.
            Zhengzhuang u = new Zhengzhuang();
            u.setContent(fragment.joinSymptoms(fragment.symptoms));
            u.updateAll("dateString = ?", TextUtils.isEmpty(zhengzhuang.getDateString()) ? date : zhengzhuang.getDateString());
            Log.e("this is updateAll ",""+fragment.joinSymptoms(fragment.symptoms));
        }
        // A null or empty list leaves symptomText null, which selects the default-label branch
        // below.
        if (this.fragment.symptoms != null && this.fragment.symptoms.size() > 0) {
            symptomText = TextJoiner.fromEnd(this.fragment.symptoms, 1);
        }
        if (TextUtils.isEmpty(symptomText)) {
            this.fragment.symptomText.setText("症状");
            // In that case the adapter is rebuilt from the fragment's lists and given back the
            // selected position before being set on the grid.
            this.fragment.calendarAdapter = new CalendarAdapter(this.fragment.context, this.fragment.dayItems, this.fragment.greenTimes, this.fragment.redTimes, this.fragment.menstruationTimes);
            this.fragment.calendarAdapter.setSelectedPosition(this.fragment.selectedIndex);
            this.fragment.calendarGrid.setAdapter(this.fragment.calendarAdapter);
        } else {
            this.fragment.symptomText.setText(symptomText);
        }
        this.fragment.calendarAdapter.notifyDataSetChanged();
        this.fragment.dialog.dismiss();
    }

}
