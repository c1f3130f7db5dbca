/*
 * Tracks seven daily habits as a set of integer codes stored in one XiGuan record per day, keyed
 * by a yyyy-MM-dd string. Checking or unchecking any box rewrites today's record from the state of
 * all seven boxes, and deletes it when none are checked. refreshProgress then recounts how many
 * days hold each code for the month in selectedYear and selectedMonth, and also gathers that
 * month's Zhengzhuang entries. onResume and onHiddenChanged restore today's boxes from the
 * database with the listener detached, then refresh. The static helpers build the detail dialog
 * and the year/month picker, whose listener classes are handed the fragment.
 */
package selritra.pailuanqi.jisuan.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qiyin.selritra.R;

import app.ui.listener.DialogDismissListener;
import app.ui.listener.XiGuanBreakfastListener;
import app.ui.listener.XiGuanConfirmClickListener;
import app.ui.listener.XiGuanEarlyListener;
import app.ui.listener.XiGuanExerciseListener;
import app.ui.listener.XiGuanFruitListener;
import app.ui.listener.XiGuanListAdapter;
import app.ui.listener.XiGuanMonthPickedListener;
import app.ui.listener.XiGuanNoticeClickListener;
import app.ui.listener.XiGuanOpenListener;
import app.ui.listener.XiGuanPoopListener;
import app.ui.listener.XiGuanSleepListener;
import app.ui.listener.XiGuanToggleListener;
import app.ui.listener.XiGuanWaterListener;
import app.ui.listener.XiGuanYearPickedListener;
import app.util.DisplayUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.joda.time.LocalDate;
import org.litepal.crud.DataSupport;

import selritra.pailuanqi.jisuan.base.BaseFragment;
import selritra.pailuanqi.jisuan.bean.XiGuan;
import selritra.pailuanqi.jisuan.bean.Zhengzhuang;
import selritra.pailuanqi.jisuan.view.NumberPickerView;

/**
 * Every view field is null until onViewCreated binds it, so refreshProgress, loadCheckStates and
 * checkListener must only run once the view exists; onResume and onHiddenChanged call them after
 * that point in the fragment lifecycle.
 */
public class XiGuanFragment extends BaseFragment {

    public CheckBox wakeCheck;
    public CheckBox breakfastCheck;
    public CheckBox fruitCheck;
    public CheckBox waterCheck;
    public CheckBox exerciseCheck;
    public CheckBox toiletCheck;
    public CheckBox sleepCheck;


    public TextView dateText;

    public ProgressBar wakeProgress;
    public ProgressBar breakfastProgress;
    public ProgressBar fruitProgress;
    public ProgressBar waterProgress;
    public ProgressBar exerciseProgress;
    public ProgressBar toiletProgress;
    public ProgressBar sleepProgress;

    public TextView wakeProgressText;
    public TextView breakfastProgressText;
    public TextView fruitProgressText;
    public TextView waterProgressText;
    public TextView exerciseProgressText;
    public TextView toiletProgressText;
    public TextView sleepProgressText;


    /**
     * Year and month are kept as strings because they are matched by indexOf against the picker's
     * string arrays and parsed back with Integer.parseInt in refreshProgress. The month is 1-based
     * with no leading zero, e.g. "5" for May.
     */
    public String selectedYear;
    public String selectedMonth;

    public AlertDialog dateDialog;


    @SuppressLint("SimpleDateFormat")
    public SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
    @SuppressLint("SimpleDateFormat")
    public SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Set to the current moment in onViewCreated; refreshProgress takes the shown month label and
     * the day count from it, not from selectedYear and selectedMonth.
     */
    public Calendar calendar;
    public static final int DEFAULT_VALUE = 0;

    // 一些项目当前的完成时间
    public List<XiGuan> wakeList = new ArrayList<>();
    /**
     * Each list is cleared and refilled by refreshProgress with the shown month's records that
     * contain one habit code. A single day's record can sit in several lists, and each list runs
     * from the last day of the month back to the first.
     */
    public List<XiGuan> breakfastList = new ArrayList<>();
    public List<XiGuan> fruitList = new ArrayList<>();
    public List<XiGuan> waterList = new ArrayList<>();
    public List<XiGuan> exerciseList = new ArrayList<>();
    public List<XiGuan> toiletList = new ArrayList<>();
    public List<XiGuan> sleepList = new ArrayList<>();
    /**
     * Filled alongside the habit lists with symptom records whose content is non-empty, at most
     * one per day, also newest day first.
     */
    public List<Zhengzhuang> symptomList = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment manager adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_xiguan, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pads the top bar by the status bar height so its content starts below the status bar.
        view.findViewById(R.id.ll_top_bar).setPadding(0, DisplayUtil.getStatusBarHeight(getContext()), 0, 0);
        calendar = Calendar.getInstance();
        selectedYear = "" + Calendar.getInstance().get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1. The result has no leading zero, so it
        // matches the values that offeredMonths produces.
        selectedMonth = "" + (Calendar.getInstance().get(Calendar.MONTH) + 1);
        // 初始化打卡的选择框
        wakeCheck = view.findViewById(R.id.cb_zaoqi);
        breakfastCheck = view.findViewById(R.id.cb_zaofan);
        fruitCheck = view.findViewById(R.id.cb_shuiguo);
        waterCheck = view.findViewById(R.id.cb_heshui);
        exerciseCheck = view.findViewById(R.id.cb_yundong);
        toiletCheck = view.findViewById(R.id.cb_bianbian);
        sleepCheck = view.findViewById(R.id.cb_zaoshui);
        // 仅仅只有通过打卡的项目才会添加到数据库
        wakeCheck.setOnCheckedChangeListener(checkListener);
        breakfastCheck.setOnCheckedChangeListener(checkListener);
        fruitCheck.setOnCheckedChangeListener(checkListener);
        waterCheck.setOnCheckedChangeListener(checkListener);
        exerciseCheck.setOnCheckedChangeListener(checkListener);
        toiletCheck.setOnCheckedChangeListener(checkListener);
        sleepCheck.setOnCheckedChangeListener(checkListener);
        // 初始化进度条
        wakeProgress = view.findViewById(R.id.pb_zaoqi);
        breakfastProgress = view.findViewById(R.id.pb_zaofan);
        fruitProgress = view.findViewById(R.id.pb_shuiguo);
        waterProgress = view.findViewById(R.id.pb_heshui);
        exerciseProgress = view.findViewById(R.id.pb_yundong);
        toiletProgress = view.findViewById(R.id.pb_bianbian);
        sleepProgress = view.findViewById(R.id.pb_zaoshui);
        // 初始化显示状态的文字
        wakeProgressText = view.findViewById(R.id.tv_zaoqi_jindu);
        breakfastProgressText = view.findViewById(R.id.tv_zaofan_jindu);
        fruitProgressText = view.findViewById(R.id.tv_shuiguo_jindu);
        waterProgressText = view.findViewById(R.id.tv_heshui_jindu);
        exerciseProgressText = view.findViewById(R.id.tv_yundong_jindu);
        toiletProgressText = view.findViewById(R.id.tv_bianbian_jindu);
        sleepProgressText = view.findViewById(R.id.tv_zaoshui_jindu);
        dateText = view.findViewById(R.id.time_local);

        view.findViewById(R.id.next).setOnClickListener(new XiGuanOpenListener(this));
        view.findViewById(R.id.next2).setOnClickListener(new XiGuanToggleListener(this));
        view.findViewById(R.id.cl_zaofan).setOnClickListener(new XiGuanBreakfastListener(this));
        view.findViewById(R.id.cl_shuiguo).setOnClickListener(new XiGuanFruitListener(this));
        view.findViewById(R.id.cl_heshui).setOnClickListener(new XiGuanWaterListener(this));
        view.findViewById(R.id.cl_yundong).setOnClickListener(new XiGuanExerciseListener(this));
        view.findViewById(R.id.cl_bianbian).setOnClickListener(new XiGuanPoopListener(this));
        view.findViewById(R.id.cl_zaoqi).setOnClickListener(new XiGuanEarlyListener(this));
        view.findViewById(R.id.cl_zaoshui).setOnClickListener(new XiGuanSleepListener(this));
    }

    @SuppressLint("SetTextI18n")
    public final void refreshProgress() {
        dateText.setText(monthFormat.format(calendar.getTime()));
        // Day count of the month held in calendar, e.g. 31 for March. It is both the loop bound
        // and the denominator of every progress value.
        int maxSize = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Clearing first keeps repeated refreshes from piling up duplicate records in the lists.
        wakeList.clear();
        breakfastList.clear();
        fruitList.clear();
        waterList.clear();
        exerciseList.clear();
        toiletList.clear();
        sleepList.clear();
        symptomList.clear();
        // Counting down orders each list from the last day to the first. One symptom query and one
        // habit query run per day, so a 31-day month costs 62 lookups.
        for (int i = maxSize; i > 0; i--) {
            Calendar day = Calendar.getInstance();
            // Calendar months are zero-based, so selectedMonth "5" becomes 4. The formatted date
            // must match the yyyy-MM-dd strings that checkListener stores, or no record is found.
            day.set(Integer.parseInt(selectedYear), Integer.parseInt(selectedMonth) - 1, i);
            String date = dayFormat.format(day.getTime());
            Zhengzhuang myZhengZhuangBean = DataSupport.where("dateString = ?", date).findFirst(Zhengzhuang.class);
            if (myZhengZhuangBean != null && !TextUtils
                    .isEmpty(myZhengZhuangBean.getContent())) {
                symptomList.add(myZhengZhuangBean);
            }

            // Codes map to boxes as 1 breakfastCheck, 2 fruitCheck, 3 waterCheck, 4 exerciseCheck,
            // 5 toiletCheck, 6 wakeCheck and 7 sleepCheck. checkListener writes and
            // loadCheckStates reads the same mapping.
            XiGuan xiGuan = DataSupport.where("time = ?", date).findFirst(XiGuan.class);
            if (null != xiGuan) {
                if (xiGuan.getList().contains(1)) {
                    breakfastList.add(xiGuan);
                }
                if (xiGuan.getList().contains(2)) {
                    fruitList.add(xiGuan);
                }
                if (xiGuan.getList().contains(3)) {
                    waterList.add(xiGuan);
                }
                if (xiGuan.getList().contains(4)) {
                    exerciseList.add(xiGuan);
                }
                if (xiGuan.getList().contains(5)) {
                    toiletList.add(xiGuan);
                }
                if (xiGuan.getList().contains(6)) {
                    wakeList.add(xiGuan);
                }
                if (xiGuan.getList().contains(7)) {
                    sleepList.add(xiGuan);
                }
            }
        }


        // Shows done days over month length, e.g. 12 records holding code 6 in a 30-day month give
        // "12/30".
        wakeProgressText.setText(wakeList.size() + "/" + maxSize);
        breakfastProgressText.setText(breakfastList.size() + "/" + maxSize);
        breakfastProgressText.setText(breakfastList.size() + "/" + maxSize);
        fruitProgressText.setText(fruitList.size() + "/" + maxSize);
        waterProgressText.setText(waterList.size() + "/" + maxSize);
        exerciseProgressText.setText(exerciseList.size() + "/" + maxSize);
        toiletProgressText.setText(toiletList.size() + "/" + maxSize);
        sleepProgressText.setText(sleepList.size() + "/" + maxSize);

        // Multiplying before dividing keeps an integer 0 to 100 percentage: 7 of 31 days gives 700
        // / 31 = 22, truncated, whereas 7 / 31 * 100 would be 0.
        wakeProgress.setProgress(wakeList.size() * 100 / maxSize);
        breakfastProgress.setProgress(breakfastList.size() * 100 / maxSize);
        fruitProgress.setProgress(fruitList.size() * 100 / maxSize);
        waterProgress.setProgress(waterList.size() * 100 / maxSize);
        exerciseProgress.setProgress(exerciseList.size() * 100 / maxSize);
        toiletProgress.setProgress(toiletList.size() * 100 / maxSize);
        sleepProgress.setProgress(sleepList.size() * 100 / maxSize);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment does not trigger onResume, so the boxes and counts are
        // reloaded here as well.
        if (!hidden) {
            loadCheckStates();
            refreshProgress();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both run on every resume, so a record or date that changed while the fragment was paused
        // is reflected.
        loadCheckStates();
        refreshProgress();
    }

    public final void loadCheckStates() {
        // 先清空选择状态，再按今天的记录勾选
        wakeCheck.setOnCheckedChangeListener(null);
        breakfastCheck.setOnCheckedChangeListener(null);
        fruitCheck.setOnCheckedChangeListener(null);
        waterCheck.setOnCheckedChangeListener(null);
        exerciseCheck.setOnCheckedChangeListener(null);
        toiletCheck.setOnCheckedChangeListener(null);
        sleepCheck.setOnCheckedChangeListener(null);

        wakeCheck.setChecked(false);
        breakfastCheck.setChecked(false);
        fruitCheck.setChecked(false);
        waterCheck.setChecked(false);
        exerciseCheck.setChecked(false);
        toiletCheck.setChecked(false);
        sleepCheck.setChecked(false);

        wakeCheck.setOnCheckedChangeListener(checkListener);
        breakfastCheck.setOnCheckedChangeListener(checkListener);
        fruitCheck.setOnCheckedChangeListener(checkListener);
        waterCheck.setOnCheckedChangeListener(checkListener);
        exerciseCheck.setOnCheckedChangeListener(checkListener);
        toiletCheck.setOnCheckedChangeListener(checkListener);
        sleepCheck.setOnCheckedChangeListener(checkListener);

        // Today's date in the device's default time zone, in the same yyyy-MM-dd form used as the
        // record key.
        String today = new LocalDate().toString("yyyy-MM-dd");
        XiGuan xiGuan = DataSupport.where("time = ?", today).findFirst(XiGuan.class);

        ArrayList<Integer> selectedItem = new ArrayList<>();

        // A missing record or a null list leaves selectedItem empty, so all boxes stay unchecked.
        if (null != xiGuan) {
            if (xiGuan.getList() != null) {
                selectedItem.addAll(xiGuan.getList());
            }
        }


        // Detached again so that restoring the boxes neither shows the habit toasts nor writes
        // partial lists back. With it attached, a record holding [1, 3] would first be overwritten
        // with [1] and then with [1, 3].
        wakeCheck.setOnCheckedChangeListener(null);
        breakfastCheck.setOnCheckedChangeListener(null);
        fruitCheck.setOnCheckedChangeListener(null);
        waterCheck.setOnCheckedChangeListener(null);
        exerciseCheck.setOnCheckedChangeListener(null);
        toiletCheck.setOnCheckedChangeListener(null);
        sleepCheck.setOnCheckedChangeListener(null);

        // Codes outside 1 to 7 leave item null and are skipped.
        for (Integer i : selectedItem) {
            CheckBox item = null;
            if (i == 1) {
                item = breakfastCheck;
            } else if (i == 2) {
                item = fruitCheck;
            } else if (i == 3) {
                item = waterCheck;
            } else if (i == 4) {
                item = exerciseCheck;
            } else if (i == 5) {
                item = toiletCheck;
            } else if (i == 6) {
                item = wakeCheck;
            } else if (i == 7) {
                item = sleepCheck;
            }
            if (item != null) {
                item.setChecked(true);
            }
        }

        // Reattached last so that later taps by the user are saved again.
        wakeCheck.setOnCheckedChangeListener(checkListener);
        breakfastCheck.setOnCheckedChangeListener(checkListener);
        fruitCheck.setOnCheckedChangeListener(checkListener);
        waterCheck.setOnCheckedChangeListener(checkListener);
        exerciseCheck.setOnCheckedChangeListener(checkListener);
        toiletCheck.setOnCheckedChangeListener(checkListener);
        sleepCheck.setOnCheckedChangeListener(checkListener);
    }

    /**
     * This is an instance field initializer, so the listener exists as soon as the fragment is
     * constructed, before onViewCreated attaches it to the boxes.
     */
    public CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            // The toggled box is found by view id. A toast appears only when a box becomes
            // checked, not when it is cleared.
            if (compoundButton.getId() == wakeCheck.getId()) {
                if (wakeCheck.isChecked()) {
                    Toast.makeText(getContext(), "早起", Toast.LENGTH_SHORT).show();
                }
            }
            if (compoundButton.getId() == breakfastCheck.getId()) {
                if (breakfastCheck.isChecked()) {
                    Toast.makeText(getContext(), "吃早饭", Toast.LENGTH_SHORT).show();
                }
            }

            if (compoundButton.getId() == fruitCheck.getId()) {
                if (fruitCheck.isChecked()) {
                    Toast.makeText(getContext(), "吃水果", Toast.LENGTH_SHORT).show();
                }
            }
            if (compoundButton.getId() == waterCheck.getId()) {
                if (waterCheck.isChecked()) {
                    Toast.makeText(getContext(), "喝水", Toast.LENGTH_SHORT).show();
                }
            }
            if (compoundButton.getId() == exerciseCheck.getId()) {
                if (exerciseCheck.isChecked()) {
                    Toast.makeText(getContext(), "运动", Toast.LENGTH_SHORT).show();
                }
            }
            if (compoundButton.getId() == toiletCheck.getId()) {
                if (toiletCheck.isChecked()) {
                    Toast.makeText(getContext(), "拉便便", Toast.LENGTH_SHORT).show();
                }
            }
            if (compoundButton.getId() == sleepCheck.getId()) {
                if (sleepCheck.isChecked()) {
                    Toast.makeText(getContext(), "早睡", Toast.LENGTH_SHORT).show();
                }
            }

            // The code list is rebuilt from all seven boxes rather than adding or removing the
            // toggled code. The stored list therefore always mirrors the current boxes, in the
            // fixed order 1 to 7.
            XiGuan xiGuan = null;
            ArrayList<Integer> selectedItem = new ArrayList<>();
            if (breakfastCheck.isChecked()) {
                selectedItem.add(1);
            }
            if (fruitCheck.isChecked()) {
                selectedItem.add(2);
            }
            if (waterCheck.isChecked()) {
                selectedItem.add(3);
            }
            if (exerciseCheck.isChecked()) {
                selectedItem.add(4);
            }
            if (toiletCheck.isChecked()) {
                selectedItem.add(5);
            }
            if (wakeCheck.isChecked()) {
                selectedItem.add(6);
            }
            if (sleepCheck.isChecked()) {
                selectedItem.add(7);
            }

            String today = new LocalDate().toString("yyyy-MM-dd");
            xiGuan = DataSupport.where("time = ?", today).findFirst(XiGuan.class);
            // Clearing the last box deletes today's record, so a day with nothing done has no row
            // and adds to no count.
            if (selectedItem.isEmpty()) {
                if (null != xiGuan) {
                    xiGuan.delete();
                }
                refreshProgress();
                return;
            }

            // updateAll writes the list to every row whose time equals today, so several rows for
            // today would all receive it.
            if (null == xiGuan) {
                XiGuan newXiGuan = new XiGuan();
                newXiGuan.setList(selectedItem);
                newXiGuan.setTime(today);
                newXiGuan.save();
            } else {
                xiGuan.setTime(today);
                xiGuan.setList(selectedItem);
                xiGuan.updateAll("time = ?", today);
            }

            // The counts change visibly only when the shown month contains today, because
            // refreshProgress reads selectedYear and selectedMonth.
            refreshProgress();
        }
    };

    /**
     * Shared detail dialog. habitCode, iconRes and dataSource go straight to the list adapter, and
     * the dialog closes on back, an outside touch or the OK button.
     */
    public static void showInfoDialog(XiGuanFragment xiGuanFragment, final Object habitCode, String title, int iconRes, List dataSource) {
        // 详情界面
        View xiGuanInfoView = xiGuanFragment.getLayoutInflater().inflate(R.layout.dialog_xiguan_info_view, null);

        final Dialog dialog = new Dialog(xiGuanFragment.getContext(), R.style.my_dialog_style);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(xiGuanInfoView);

        xiGuanInfoView.findViewById(R.id.tv_ok).setOnClickListener(new DialogDismissListener(xiGuanFragment, dialog));

        // The notice listener gets only the fragment, not the dialog.
        xiGuanInfoView.findViewById(R.id.tv_right_notice).setOnClickListener(new XiGuanNoticeClickListener(xiGuanFragment));

        ((TextView) xiGuanInfoView.findViewById(R.id.tv_title)).setText(title);

        ListView listView = xiGuanInfoView.findViewById(R.id.lv_xiguan);
        listView.setAdapter(new XiGuanListAdapter(xiGuanFragment, dataSource, iconRes, habitCode, listView));
        dialog.show();
    }

    public static void showDatePicker(XiGuanFragment xiGuanFragment) {
        // The dialog is kept on the fragment rather than in a local, so code given only the
        // fragment can reach it later. Each call replaces the previous reference.
        xiGuanFragment.dateDialog = new AlertDialog.Builder(xiGuanFragment.getContext()).create();
        View dataDialogView = xiGuanFragment.getLayoutInflater().inflate(R.layout.datedialogview, null);
        NumberPickerView yearPicker = dataDialogView.findViewById(R.id.dialog_nian);
        NumberPickerView monthPicker = dataDialogView.findViewById(R.id.dialog_yue);
        // Fifty years ending at the current one, in ascending order: index 49 holds the current
        // year and index 0 the year 49 earlier.
        String[] years = new String[50];
        int year = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i < 50; i++) {
            years[49 - i] = String.valueOf(year);
            year -= 1;
        }
        yearPicker.refreshDisplayedValues(years);
        // The picker opens on selectedYear, found by string equality against the plain decimal
        // year strings.
        yearPicker.setPickedIndexRelativeToRaw(Arrays.asList(years).indexOf(xiGuanFragment.selectedYear));


        // The month list depends on the selected year, so in the current year no later months are
        // offered. The year picker's listener is handed the years array and monthPicker.
        String[] months = offeredMonths(xiGuanFragment.selectedYear);
        monthPicker.refreshDisplayedValues(months);
        // indexOf relies on selectedMonth having no leading zero, to match the strings "1" to
        // "12".
        monthPicker.setPickedIndexRelativeToRaw(Arrays.asList(months).indexOf(xiGuanFragment.selectedMonth));

        yearPicker.setOnValueChangedListener(new XiGuanYearPickedListener(xiGuanFragment, years, monthPicker));
        monthPicker.setOnValueChangedListener(new XiGuanMonthPickedListener(xiGuanFragment));
        dataDialogView.findViewById(R.id.dialog_btn_enter).setOnClickListener(new XiGuanConfirmClickListener(xiGuanFragment));
        xiGuanFragment.dateDialog.setView(dataDialogView);
        xiGuanFragment.dateDialog.show();
    }

    /**
     * The months "1".. offered for year: in the current year only those up to the current one (in
     * the fifth month "1" to "5"), in an earlier year all twelve.
     */
    public static String[] offeredMonths(String year) {
        // Both sides of the comparison are four-digit year strings. Calendar.MONTH is zero-based,
        // so in the fifth month this yields 5.
        int monthCount = TextUtils.equals(new LocalDate().toString("yyyy"), year) ? Calendar.getInstance().get(Calendar.MONTH) + 1 : 12;
        String[] months = new String[monthCount];
        // months[i] holds i + 1, so each month string sits at its number minus one.
        for (int i = 0; i < monthCount; i++) {
            months[i] = String.valueOf(i + 1);
        }
        return months;
    }

}
