/*
 * Shows an analysis of stored period records. onViewCreated loads every record once, drops those
 * for which daysToString(today, end) is positive, collects their start years into yearOptions and
 * fixes today; refreshAnalysis, run on resume and whenever the fragment is shown again, reloads
 * the selected year's records, shows the most common cycle and period length, lists the finished
 * records and, once at least three records remain overall, shows an estimated ovulation window. A
 * year wheel in a dialog offers yearOptions and starts at yearIndex. refreshAnalysis depends on
 * menstruationDao, today, yearOptions and the views all being set by onViewCreated first.
 */
package selritra.pailuanqi.jisuan.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qiyin.selritra.R;

import app.adapter.AnalysisAdapter;
import app.data.MenstruationManager;
import app.dialog.DialogHelper;
import app.ui.listener.FenXiDecrementListener;
import app.ui.listener.FenXiWheelListener;
import app.util.DisplayUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.joda.time.LocalDate;
import org.litepal.crud.DataSupport;

import selritra.pailuanqi.jisuan.base.BaseFragment;
import selritra.pailuanqi.jisuan.bean.MenstruationTime;
import selritra.pailuanqi.jisuan.bean.YueJingSetting;
import selritra.pailuanqi.jisuan.view.WheelView;

public class FenXiFragment extends BaseFragment {
    public static final int DEFAULT_POSITION = 0;
    public MenstruationManager menstruationDao;
    /**
     * Index into yearOptions; 0 selects the first year added in onViewCreated, which comes from
     * the last record that survives that backwards loop.
     */
    public int yearIndex = 0;
    public List<MenstruationTime> menstruationTimes;
    public TextView localTimeText;
    public TextView cycleDaysText;
    public TextView periodDaysText;
    public TextView startDateText;
    public TextView endDateText;
    public TextView emptyStateText;
    public TextView emptyPlanText;
    public LinearLayout planTimeLayout;
    public TextView tipText;
    public TextView tipMiddleText;
    public AnalysisAdapter analysisAdapter;
    public ListView listView;
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public String[] yearOptions;
    public LocalDate today;
    public Handler handler = new Handler();

    /**
     * Set to yearIndex + 1 whenever the year dialog opens.
     */
    public int selectedYear;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates fragment_fenxi without attaching it; the views are looked up in onViewCreated.
        return inflater.inflate(R.layout.fragment_fenxi, container, false);
    }

    /**
     * Fragment重新显示时刷新分析
     *
     * @param hidden Fragment是否隐藏了
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshAnalysis();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so the analysis is rebuilt from the database every time the screen
        // comes back.
        refreshAnalysis();
    }

    @SuppressLint("SetTextI18n")
    public void refreshAnalysis() {
        List<MenstruationTime> allMenstruationTimes = menstruationDao.findByDatePart(yearOptions[yearIndex]);
        List<MenstruationTime> filteredMenstruationTimes = new ArrayList<>(allMenstruationTimes);
        // Walking backwards over the original while removing from a copy keeps the indices
        // aligned: the copy starts identical, and removing at i never shifts the entries below i.
        for (int i = allMenstruationTimes.size() - 1; i >= 0; i--) {
            // A record's end is its start shifted by its period length (getMenCount); the record
            // is dropped when daysToString(today, end) is positive.
            int diff = ZhuYeFragment.daysToString(today, ZhuYeFragment.shiftDate(allMenstruationTimes.get(i).getStartTime(), allMenstruationTimes.get(i).getMenCount(), true));
            if (diff > 0) {
                filteredMenstruationTimes.remove(i);
            }
        }

        List<String> cycleList = new ArrayList<>();
        List<String> periodList = new ArrayList<>();
        for (MenstruationTime mt : filteredMenstruationTimes) {
            cycleList.add(String.valueOf(mt.getCycle()));
            periodList.add(String.valueOf(mt.getMenCount()));
        }

        // Picks the first value to reach a strictly higher count, so ties go to the earliest:
        // cycles 28, 30, 28, 30 give 28 with count 2, as 30's count of 2 is not higher. An empty
        // list leaves 0. Each step rescans the list, so the work grows with the square of the
        // record count.
        int maxCycleFrequency = 0;
        int mostCommonCycle = 0;
        for (String cycle : cycleList) {
            if (Collections.frequency(cycleList, cycle) > maxCycleFrequency) {
                maxCycleFrequency = Collections.frequency(cycleList, cycle);
                mostCommonCycle = Integer.parseInt(cycle);
            }
        }

        int maxPeriodFrequency = 0;
        int mostCommonPeriod = 0;
        for (String period : periodList) {
            if (Collections.frequency(periodList, period) > maxPeriodFrequency) {
                maxPeriodFrequency = Collections.frequency(periodList, period);
                mostCommonPeriod = Integer.parseInt(period);
            }
        }

        // With no finished records the two numbers keep whatever they showed before.
        if (filteredMenstruationTimes.size() > 0) {
            cycleDaysText.setText(mostCommonCycle + "");
            periodDaysText.setText(mostCommonPeriod + "");
        }
        // The header shows the selected year even when it has no records.
        localTimeText.setText(yearOptions[yearIndex]);
        if (filteredMenstruationTimes.isEmpty()) {
            emptyStateText.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyStateText.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }

        analysisAdapter = new AnalysisAdapter(filteredMenstruationTimes, getContext());
        listView.setAdapter(analysisAdapter);

        // This counts menstruationTimes, the list filtered in onViewCreated across all years, not
        // the selected year's records.
        if (menstruationTimes.size() < 3) {
            planTimeLayout.setVisibility(View.GONE);
            emptyPlanText.setVisibility(View.VISIBLE);
            tipText.setText("根据以往周期记录推测您的排卵期");
        } else {
            planTimeLayout.setVisibility(View.VISIBLE);
            emptyPlanText.setVisibility(View.GONE);

            // tipCount is the smaller of 8 and the number of listed records, so 5 listed records
            // give 5.
            int tipCount = 8;
            int itemCount = analysisAdapter.getCount();
            if (itemCount < tipCount) {
                tipCount = itemCount;
            }
            MenstruationTime lastTime = menstruationTimes.get(menstruationTimes.size() - 1);
            String startTime = lastTime.getStartTime();
            // The last record's end is its start shifted by its period length; the check below
            // compares it with today.
            String lastEndTime = ZhuYeFragment.shiftDate(lastTime.getStartTime(), lastTime.getMenCount(), true);
            int diff = ZhuYeFragment.daysToString(today, lastEndTime);

            // When daysToString(today, last end) is 1 or less, the estimate is based on the last
            // period's end instead of its start.
            if (diff <= 1) {
                startTime = ZhuYeFragment.shiftDate(lastTime.getStartTime(), lastTime.getMenCount(), true);
            }

            int radius1 = 18;
            int radius2 = 11;
            int beforeStartCount = menstruationDao.findCountBefore(false, startTime);
            int beforeEndCount = menstruationDao.findCountBefore(true, startTime);
            Log.e("jjjj", "" + startTime + "__" + beforeEndCount + " - " + beforeStartCount);
            // The window runs from the base date shifted by beforeStartCount - 18 days to the base
            // date shifted by beforeEndCount - 11 days; with both counts at 28 the shifts are 10
            // and 17 days.
            String tuiceStart = ZhuYeFragment.shiftDate(startTime, beforeStartCount - radius1, true);
            String tuiceEnd = ZhuYeFragment.shiftDate(startTime, beforeEndCount - radius2, true);
            startDateText.setText(tuiceStart);
            endDateText.setText(tuiceEnd);
            tipText.setText(Html.fromHtml(getString(R.string.text_tuice_tips, tipCount + "")));
            tipMiddleText.setText(Html.fromHtml(getString(R.string.text_tuice_tips_middle)));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Top padding equal to the status bar height keeps the top bar clear of the status bar.
        view.findViewById(R.id.ll_top_bar).setPadding(0, DisplayUtil.getStatusBarHeight(getContext()), 0, 0);

        new DialogHelper(getActivity(), handler);

        emptyStateText = view.findViewById(R.id.tv_empty_state);
        cycleDaysText = view.findViewById(R.id.tv_analy_month_1);
        periodDaysText = view.findViewById(R.id.tv_analy_month_2);
        startDateText = view.findViewById(R.id.tv_analy_month_3);
        endDateText = view.findViewById(R.id.tv_analy_month_4);
        emptyPlanText = view.findViewById(R.id.tv_no_yuce_pailuan);
        planTimeLayout = view.findViewById(R.id.ll_tuice_pailuan_time);
        localTimeText = view.findViewById(R.id.time_local);
        listView = view.findViewById(R.id.lv_analysis);


        tipText = view.findViewById(R.id.tv_tuice_content);
        tipMiddleText = view.findViewById(R.id.tv_tuice_content_middle_tip);

        ImageView img_wenhaoEnd = view.findViewById(R.id.iv_wenhao_end);
        img_wenhaoEnd.setOnClickListener(helpClickListener);

        view.findViewById(R.id.ll_check_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalendarPop();
            }

        });

        // today is fixed here, so refreshAnalysis keeps comparing against this date until the view
        // is created again.
        today = new LocalDate();

        List<String> yearList = new ArrayList<>();
        menstruationDao = MenstruationManager.getInstance(getContext());
        // Loaded once; the loop below trims this same list, and refreshAnalysis later reads its
        // size and its last element.
        menstruationTimes = menstruationDao.findAllRecords();

        YueJingSetting yueJingSetting = DataSupport.findFirst(YueJingSetting.class);
        // With no saved setting the cycle defaults to 28 days; a saved value that is not an
        // integer makes parseInt throw.
        int cycle = yueJingSetting == null ? 28 : Integer.parseInt(yueJingSetting.getRe());

        try {
            if (menstruationTimes.size() > 0) {
                MenstruationTime lastRecord = menstruationTimes.get(menstruationTimes.size() - 1);
                if (null == lastRecord) {
                    return;
                }
                String lastTime = lastRecord.getStartTime();

                Date date = dateFormat.parse(lastTime);

                long lastDateLong = date.getTime();

                String lastDate = dateFormat.format(lastDateLong);

                long nextDateLong = lastDateLong + cycle * 24 * 60 * 60 * 1000;

                String nextDate = dateFormat.format(nextDateLong);
            }
        } catch (ParseException e) {
        }

        //预测下一次
        if (menstruationTimes.size() > 0) {
            MenstruationTime lastRecord = menstruationTimes.get(menstruationTimes.size() - 1);
            String lastEndTime = ZhuYeFragment.shiftDate(lastRecord.getStartTime(), lastRecord.getMenCount(), true);

            int diff = ZhuYeFragment.daysFromString(lastEndTime, today);
            if (diff > 0) {
                String nextStartTime = ZhuYeFragment.shiftDate(lastEndTime, (diff / cycle + 1) * cycle, true);

                LocalDate nextStartDate = new LocalDate(nextStartTime);
                nextStartDate.getMonthOfYear();
                nextStartDate.getDayOfMonth();
            } else {
                LocalDate nextStartDate = new LocalDate(lastEndTime);
                nextStartDate.getMonthOfYear();
                nextStartDate.getDayOfMonth();
            }


        }

        // 去掉结束日期在今天之后的记录, 并收集剩余记录的年份
        String lastYear = "";
        // Here a record's end is its start shifted by its cycle length (getCycle), and records
        // with a positive daysToString(today, end) are removed from menstruationTimes itself.
        for (int i = menstruationTimes.size() - 1; i >= 0; i--) {
            int diff = ZhuYeFragment.daysToString(today, ZhuYeFragment.shiftDate(menstruationTimes.get(i).getStartTime(), menstruationTimes.get(i).getCycle(), true));
            if (diff > 0) {
                menstruationTimes.remove(i);
            } else {
                MenstruationTime menstruationTime = menstruationTimes.get(i);
                LocalDate localDate = new LocalDate(menstruationTime.getStartTime());
                // A year is added only when it differs from the previous one added, so years seen
                // in the order A, A, B, A give A, B, A.
                if (!lastYear.equals(localDate.toString("yyyy"))) {
                    lastYear = localDate.toString("yyyy");
                    yearList.add(lastYear);
                }
            }
        }
        // Falling back to the current year keeps yearOptions non-empty, so yearOptions[0] exists
        // for refreshAnalysis.
        if (yearList.size() <= 0) {
            yearList.add(today.toString("yyyy"));
        }
        yearOptions = yearList.toArray(new String[yearList.size()]);


    }

    /**
     * Finishes the host activity; getActivity() must be non-null, so this only works while the
     * fragment is attached.
     */
    public void backHome(View view) {

        getActivity().finish();
    }



    private void showCalendarPop() {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.pop_calendar, null);
        Dialog dialog = new Dialog(getContext(),R.style.my_dialog_style);//样式
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        // The confirm button's listener gets this fragment and the dialog; the wheel's listener
        // gets this fragment.
        dialogView.findViewById(R.id.bt_determine).setOnClickListener(new FenXiDecrementListener(this,dialog));


        WheelView dateWheel = dialogView.findViewById(R.id.yuear_wheel);
        dateWheel.setOffset(1);
        dateWheel.setItems(Arrays.asList(yearOptions));
        dateWheel.setSeletion(yearIndex);
        selectedYear = yearIndex + 1;
        dateWheel.setOnWheelViewListener(new FenXiWheelListener(this));


        dialog.show();

    }

    public View.OnClickListener helpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Explains in a small dialog that this screen estimates from past cycles and may
            // differ from the home calendar; tapping its tv_no text dismisses it.
            Dialog dialog = new Dialog(getContext(), R.style.dialogLod);
            dialog.setCanceledOnTouchOutside(true);
            View view = View.inflate(getContext(), R.layout.dialog_wenhao_sol, null);
            TextView tv_content = view.findViewById(R.id.tv_content);
            tv_content.setText("这是第二种推算方法，根据以往几个周期推算的。这是针对周期不稳定推算的。结果和首页日历可能不一样，日历和这个数据都可以参考。");

            TextView tv_title = view.findViewById(R.id.tv_title);
            tv_title.setText("提示");

            TextView tv_no = view.findViewById(R.id.tv_no);
            tv_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.setContentView(view);
            dialog.show();
        }
    };
}
