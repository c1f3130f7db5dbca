/*
 * Turns a list of MenstruationTime records into list rows. Each row shows the record's cycle and
 * menCount values, a month icon for its start date, and four date ranges: the period, an earlier
 * safe span, the fertile span and a later safe span. getView reuses recycled rows through an
 * AnalysisViewHolder kept in the view tag. It derives every range from the start time, cycle and
 * menCount, using ZhuYeFragment.shiftDate and ZhuYeFragment.daysBetween for date shifting and span
 * checks. The list is held by reference and read on every call, so edits to it appear on the next
 * redraw.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qiyin.selritra.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import selritra.pailuanqi.jisuan.bean.MenstruationTime;
import selritra.pailuanqi.jisuan.fragment.ZhuYeFragment;

/** One row per entry in periods. */
public class AnalysisAdapter extends BaseAdapter {
    public Context context;
    public List<MenstruationTime> periods;
    /**
     * Maps month of year (1 to 12) to the apple drawable shown on a row; the constructor fills it
     * once with all twelve months.
     */
    public Map<Integer, Integer> monthIcons = new HashMap<>();

    /**
     * Stores the given list itself rather than a copy, so getCount and getView see later changes
     * to it.
     */
    public AnalysisAdapter(List<MenstruationTime> periodList, Context context) {
        this.context = context;
        this.periods = periodList;
        monthIcons.put(1, R.drawable.icon_apple_01);
        monthIcons.put(2, R.drawable.icon_apple_02);
        monthIcons.put(3, R.drawable.icon_apple_03);
        monthIcons.put(4, R.drawable.icon_apple_04);
        monthIcons.put(5, R.drawable.icon_apple_05);
        monthIcons.put(6, R.drawable.icon_apple_06);
        monthIcons.put(7, R.drawable.icon_apple_07);
        monthIcons.put(8, R.drawable.icon_apple_08);
        monthIcons.put(9, R.drawable.icon_apple_09);
        monthIcons.put(10, R.drawable.icon_apple_10);
        monthIcons.put(11, R.drawable.icon_apple_11);
        monthIcons.put(12, R.drawable.icon_apple_12);
    }

    @Override
    public int getCount() {
        return periods.size();
    }

    @Override
    public Object getItem(int i) {
        return periods.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids shift when rows are inserted or removed.
        return i;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int i, View view, ViewGroup viewGroup) {
        AnalysisViewHolder analysisViewHolder;
        View itemView;
        // A new row is inflated with no parent, hence the lint suppression, and its holder is
        // stored in the tag so recycled rows skip the findViewById lookups.
        if (view == null) {
            itemView = LayoutInflater.from(this.context).inflate(R.layout.item_analysis_new, null);
            analysisViewHolder = new AnalysisViewHolder(itemView);
            itemView.setTag(analysisViewHolder);
        } else {
            itemView = view;
            analysisViewHolder = (AnalysisViewHolder) view.getTag();
        }
        MenstruationTime period = periods.get(i);
        // Any exception here stops filling the row without a message. Fields not yet set keep the
        // values of the recycled view.
        try {
            org.joda.time.LocalDate startDate = new org.joda.time.LocalDate(period.getStartTime());
            // The string resources are formatted with the number as text and then parsed as HTML,
            // so markup inside those resources renders as styling.
            analysisViewHolder.cycleLengthView.setText(Html.fromHtml(this.context.getString(R.string.text_fenxi_re_tip_2, "" + period.getCycle())));
            analysisViewHolder.menDaysView.setText(Html.fromHtml(this.context.getString(R.string.text_fenxi_all_tip_2, "" + period.getMenCount())));
            // The period end is whatever date string ZhuYeFragment.shiftDate returns for the start
            // and cycle - 1; LocalDate must be able to parse it, or the catch below leaves the row
            // half filled.
            String shiftDate = ZhuYeFragment.shiftDate(period.getStartTime(), period.getCycle() - 1, true);
            org.joda.time.LocalDate endDate = new org.joda.time.LocalDate(shiftDate);
            analysisViewHolder.periodView.setText("月经期\n" + startDate.toString("MM-dd") + "~" + endDate.toString("MM-dd"));

            // getMonthOfYear always lies in 1 to 12, which the map covers, so the else branch is
            // only a fallback.
            if (monthIcons.containsKey(startDate.getMonthOfYear())) {
                analysisViewHolder.monthIconView.setImageResource(monthIcons.get(startDate.getMonthOfYear()));
            } else {
                analysisViewHolder.monthIconView.setImageResource(R.drawable.icon_apple_01);
            }

            // The next cycle starts this row's cycle length (menCount) after its start.
            org.joda.time.LocalDate yyqStartDate = startDate.plusDays(period.getMenCount());
            // The fertile span runs from 19 to 10 days before the next start: with menCount 28
            // that is start + 9 to start + 18.
            org.joda.time.LocalDate fertileStartDate = yyqStartDate.minusDays(19);
            org.joda.time.LocalDate fertileEndDate = yyqStartDate.minusDays(10);
            analysisViewHolder.fertileView.setText("易孕期\n" + fertileStartDate.toString("MM-dd") + "~" + fertileEndDate.toString("MM-dd"));
            // The later safe span runs from the day after the fertile span to the day before the
            // next start (start + 19 to start + 27 for menCount 28). It is hidden with GONE, so it
            // takes no room, when daysBetween reports a negative span.
            if (ZhuYeFragment.daysBetween(fertileEndDate.plusDays(1), yyqStartDate.minusDays(1)) >= 0) {
                analysisViewHolder.safeEndView.setVisibility(View.VISIBLE);
                analysisViewHolder.safeEndView.setText("安全期\n" + fertileEndDate.plusDays(1).toString("MM-dd") + "~" + yyqStartDate.minusDays(1).toString("MM-dd"));
            } else {
                analysisViewHolder.safeEndView.setVisibility(View.GONE);
            }

            // The earlier safe span fills the gap between the period end and the fertile start. A
            // period reaching into the fertile span makes that gap negative and hides it; both
            // branches set visibility, so a recycled row never keeps the old state.
            if (ZhuYeFragment.daysBetween(endDate.plusDays(1), fertileStartDate.minusDays(1)) >= 0) {
                analysisViewHolder.safeStartView.setVisibility(View.VISIBLE);
                analysisViewHolder.safeStartView.setText("安全期\n" + endDate.plusDays(1).toString("MM-dd") + "~" + fertileStartDate.minusDays(1).toString("MM-dd"));
            } else {
                analysisViewHolder.safeStartView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
        return itemView;
    }

    /**
     * Holds the views of one inflated row, looked up once by id, so getView only sets text, images
     * and visibility.
     */
    public static class AnalysisViewHolder {
        public TextView cycleLengthView; //月经周期天数
        public TextView menDaysView; //月经天数
        public TextView periodView; //月经期
        public TextView fertileView; //易孕期
        public TextView safeStartView; //第一个安全期
        public TextView safeEndView; //第二个安全期
        public ImageView monthIconView; //月份图标

        public AnalysisViewHolder(View itemView) {
            this.periodView = itemView.findViewById(R.id.tv_yjq);
            this.safeStartView = itemView.findViewById(R.id.tv_aqq_start);
            this.fertileView = itemView.findViewById(R.id.tv_yyq);
            this.safeEndView = itemView.findViewById(R.id.tv_aqq_end);
            this.menDaysView = itemView.findViewById(R.id.tv_all_day); //月经天数
            this.cycleLengthView = itemView.findViewById(R.id.tv_re_day);
            this.monthIconView = itemView.findViewById(R.id.iv_analy_month);
        }
    }
}
