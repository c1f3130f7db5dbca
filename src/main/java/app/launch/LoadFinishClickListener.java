/*
 * Drives the next/finish button of the LoadActivity setup pager. Each click first deletes every
 * MenstruationTime row and reads the inputs: the start date from LoadSetFragment1's static pickers
 * and two day counts from pages 1 and 2. On pages before index 2 it only advances the pager; on
 * page 2 it saves the values into a YueJingSetting, regenerates MenstruationTime rows from the
 * start date forward, and opens MainActivity. Database writes lock on activity.pageHelper, an
 * object shared with other code.
 */
package app.launch;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.litepal.crud.DataSupport;

import selritra.pailuanqi.jisuan.activity.LoadActivity;
import selritra.pailuanqi.jisuan.activity.MainActivity;
import selritra.pailuanqi.jisuan.bean.MenstruationTime;
import selritra.pailuanqi.jisuan.bean.YueJingSetting;
import selritra.pailuanqi.jisuan.fragment.LoadSetFragment1;
import selritra.pailuanqi.jisuan.fragment.ZhuYeFragment;

public class LoadFinishClickListener implements View.OnClickListener {
    public final LoadActivity activity;

    public LoadFinishClickListener(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // Locking on pageHelper serialises this delete with the saves below and with any other
        // code that synchronises on the same object.
        synchronized (activity.pageHelper) {
            DataSupport.deleteAll(MenstruationTime.class);
        }

        // 设置start time
        String yearStr = LoadSetFragment1.yearPicker.getContentAt(LoadSetFragment1.selectedYear);
        // Month and day are zero-padded so the string fits yyyy-MM-dd: a picked month of "3"
        // becomes "03", while "11" is kept as is.
        String monthStr = Integer.parseInt(LoadSetFragment1.monthPicker.getContentAt(LoadSetFragment1.selectedMonth)) < 10 ?
                "0" + LoadSetFragment1.monthPicker.getContentAt(LoadSetFragment1.selectedMonth) :
                LoadSetFragment1.monthPicker.getContentAt(LoadSetFragment1.selectedMonth);
        String dayStr = Integer.parseInt(LoadSetFragment1.dayPicker.getContentAt(LoadSetFragment1.selectedDay)) < 10 ?
                "0" + LoadSetFragment1.dayPicker.getContentAt(LoadSetFragment1.selectedDay) :
                LoadSetFragment1.dayPicker.getContentAt(LoadSetFragment1.selectedDay);
        String startTime = yearStr + "-" + monthStr + "-" + dayStr;

        // 读取选择的天数设置
        int cycle = Integer.parseInt(activity.fragments.get(1).getSelectedValue());
        int mentCount = Integer.parseInt(activity.fragments.get(2).getSelectedValue());

        if (activity.currentPage == 2) {
            if (activity.setting == null) {
                // 设置setting
                activity.setting = new YueJingSetting();
                // When settingKey already equals "3" the key is left untouched.
                if (!activity.settingKey.equals("3")) {
                    activity.setting.setKey("3");
                }
                activity.setting.setStartTime(startTime);
                activity.setting.setNum(String.valueOf(cycle));
                activity.setting.setRe(String.valueOf(mentCount));
                // save() inserts a new row, while the else branch uses updateAll() to overwrite
                // the existing setting rows.
                activity.setting.save();
            } else {
                if (!activity.settingKey.equals("3")) {
                    activity.setting.setKey("3");
                }
                activity.setting.setStartTime(startTime);
                activity.setting.setNum(String.valueOf(cycle));
                activity.setting.setRe(String.valueOf(mentCount));
                activity.setting.updateAll();
            }

            // 插入数据
            LocalDate now = new LocalDate();
            if (TextUtils.isEmpty(startTime)) return;
            LocalDate start = LocalDate.parse(startTime, DateTimeFormat.forPattern("yyyy-MM-dd"));
            // days is negative when the start date lies in the past, so abs lets the count work in
            // either direction.
            int days = Days.daysBetween(now, start).getDays();
            // Worked example: a start 60 days before today with mentCount 28 gives 60 / 28 = 2,
            // plus 1, so 3 records.
            int num = (Math.abs(days) / mentCount) + 1;

            // 从开始日期起逐个生成记录
            for (int i = 0; i < num; i++) {
                MenstruationTime menstruationTime = new MenstruationTime();
                menstruationTime.setStartTime(startTime);
                menstruationTime.setCycle(cycle);
                menstruationTime.setMenCount(mentCount);

                // Each record is built with the current startTime before it is advanced with
                // shiftDate, so the first record always uses the picked date.
                startTime = ZhuYeFragment.shiftDate(startTime, mentCount, true);
                synchronized (activity.pageHelper) {
                    menstruationTime.save();
                }
            }
            Intent intent = new Intent(activity, MainActivity.class);
            // CLEAR_TOP clears any activities stacked above an existing MainActivity instance in
            // the task.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("page", "main2");
            activity.startActivity(intent);
            activity.finish();
        } else {
            // currentPage is also set by LoadPageChangeListener while scrolling, so after this
            // increment it matches the page just requested.
            activity.viewPager.setCurrentItem(activity.currentPage + 1);
            activity.currentPage++;
        }
    }
}
