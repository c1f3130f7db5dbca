/*
 * Robolectric tests drive MainActivity's stats, analysis and habit tabs through clicks, picker
 * turns and long presses, then check view texts, chart series, toasts and stored LitePal rows.
 * Each test saves its beans with save, period or habits before calling open, which adds a setting
 * and a current period and then builds the activity, so data saved afterwards would not be in the
 * first load. rows and text flatten list rows into "|"-joined visible texts. pick turns pickers so
 * their listeners fire, and idle drains the main looper so posted UI work lands before each
 * assertion.
 */
package selritra.pailuanqi.jisuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import androidx.fragment.app.Fragment;

import com.qiyin.selritra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.time.LocalDate;
import java.util.*;

import app.dialog.EntryEditDialog;
import selritra.pailuanqi.jisuan.activity.MainActivity;
import selritra.pailuanqi.jisuan.activity.MoreNoticeInfoActivity;
import selritra.pailuanqi.jisuan.bean.*;
import selritra.pailuanqi.jisuan.fragment.*;
import selritra.pailuanqi.jisuan.view.WheelView;

/** The stats, analysis and habit tabs of MainActivity, used as a user would. */
@RunWith(RobolectricTestRunner.class)
public class StatsTabsTest {
    /**
     * All expected dates derive from TODAY, so the strings checked shift with the run date, and
     * day(d) always means a day of the current month.
     */
    static final LocalDate TODAY = LocalDate.now();
    /**
     * Months picked in tests lie in this earlier year, away from the current period saved by open.
     */
    static final int LAST_YEAR = TODAY.getYear() - 1;

    /** Set up as after the first run (a period began 10 days ago), then open the tab. */
    static MainActivity open(int tab) {
        // The start ten days back matches the period record saved on the next line.
        save(new YueJingSetting(), "key", "3", "startTime", TODAY.minusDays(10).toString(), "num", "5", "re", "28");
        period(TODAY.minusDays(10), 5, 28);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tab).performClick();
        // Runs work queued by the tab click so the fragment's views and data are ready when the
        // caller reads them.
        idle();
        return main;
    }

    /** Sets the bean's fields (name, value, ...) and saves it. */
    static void save(DataSupport bean, Object... fields) {
        // Arguments alternate field name and value; an odd count fails on fields[i + 1], and each
        // value must fit the field's declared type.
        for (int i = 0; i < fields.length; i += 2) {
            ReflectionHelpers.setField(bean, (String) fields[i], fields[i + 1]);
        }
        bean.save();
    }

    static void period(LocalDate start, int days, int cycle) {
        // The period's length goes into the bean's "cycle" field and the cycle length into
        // "menCount".
        save(new MenstruationTime(), "startTime", start.toString(), "cycle", days, "menCount", cycle);
    }

    static String day(int d) {
        // withDayOfMonth throws for a day past the month's end; the tests pass only days up to 6.
        return TODAY.withDayOfMonth(d).toString();
    }

    static void click(Fragment f, int id) {
        // Needs the fragment's view, so it only works after open.
        f.getView().findViewById(id).performClick();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns a picker to index as a swipe does (its listener hears it). */
    static void pick(NumberPicker picker, int index) {
        // setValueInternal with notifyChange true calls the picker's OnValueChangeListener, which
        // setValue alone does not.
        ReflectionHelpers.callInstanceMethod(NumberPicker.class, picker, "setValueInternal",
                ClassParameter.from(int.class, index), ClassParameter.from(boolean.class, true));
    }

    /** The visible texts of each row, "|"-joined. */
    static List<String> rows(ListView list) {
        idle();
        // A ListView creates child rows only once laid out; the fixed 480 by 4000 px size makes
        // room for every row these tests expect.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(text(list.getChildAt(i)));
        }
        return rows;
    }

    static String text(View v) {
        if (v instanceof TextView) {
            // A visible TextView, buttons included, adds its text plus "|"; a hidden one adds
            // nothing, so a row reads like "05日13时|安全套|晚|".
            return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText() + "|" : "";
        }
        String s = "";
        // Walks children depth first in order; views that are neither text nor groups, such as
        // images, add "".
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s += text(((ViewGroup) v).getChildAt(i));
        }
        return s;
    }

    static List<Double> series(TongjiFragment f) {
        // The first series holds one value per x category; the assertions expect one per day of
        // the month, with -1.0 for days with no record.
        return f.chart.getChartData().getColumnDataList().get(0).getChartValues();
    }

    static int icon(View row, int id) {
        // The shadow reports the resource id the drawable was loaded from, so icons can be
        // compared with R.drawable ids.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void statsChartSwitchGivesMonthDailyValues() {
        save(new TiWen(), "time", day(2), "value", "36.5");
        save(new TiZhong(), "time", day(3), "weight", "50.5");
        TongjiFragment f = open(R.id.navigation_tongji).statsFragment;
        assertEquals(TODAY.lengthOfMonth(), series(f).size());
        // Only day 2 has a temperature, so index 1 holds 36.5 and its neighbours -1.0.
        assertEquals(Arrays.asList(-1.0, 36.5, -1.0), series(f).subList(0, 3));
        click(f, R.id.rb_tz);
        // The weight tab switches the series, putting the day-3 weight at index 2.
        assertEquals(Arrays.asList(-1.0, -1.0, 50.5), series(f).subList(0, 3));
    }

    @Test
    public void statsMonthPickerChangesChartAndList() {
        save(new TiWen(), "time", LAST_YEAR + "-02-01", "value", "37.1");
        save(new Zhengzhuang(), "dateString", LAST_YEAR + "-02-10", "content", "头痛&");
        TongjiFragment f = open(R.id.navigation_tongji).statsFragment;
        click(f, R.id.rb_zhengzhuang);
        f.calendar.set(TODAY.getYear(), Calendar.JANUARY, 31); // as on a 31st: February must not roll over
        click(f, R.id.ll_check_time);
        // The assertions below expect year index 48 and month index 1 to give LAST_YEAR-02.
        pick(f.dialog.findViewById(R.id.dialog_nian), 48);
        pick(f.dialog.findViewById(R.id.dialog_yue), 1);
        f.dialog.findViewById(R.id.dialog_btn_enter).performClick();
        assertEquals(LAST_YEAR + "-02", f.timeText.getText().toString());
        assertEquals(LocalDate.of(LAST_YEAR, 2, 1).lengthOfMonth(), series(f).size());
        assertEquals(37.1, series(f).get(0), 0.001);
        // The stored "头痛&" is shown without its trailing "&".
        assertEquals(Arrays.asList(LAST_YEAR + "-02-10|头痛|"), rows(f.listView));
    }

    @Test
    public void statsAiaiLongPressEditsAndDeletesWithHearts() {
        save(new AiAi(), "time", day(5), "content", "[{\"name\":\"安全套\",\"value\":\"13时\",\"label\":\"05\",\"note\":\"晚\"}]");
        // Day 5 starts in the green list; changing the measure is expected to move it to the red
        // one.
        save(new GreenAndRedHeartTime(), "greenTimeContent", "[\"" + day(5) + "\"]", "redTimeContent", "[]");
        ListView list = open(R.id.navigation_tongji).statsFragment.listView;
        assertEquals(Arrays.asList("05日13时|安全套|晚|"), rows(list));

        // Calls the listener directly for row 0 to open EntryEditDialog on that record.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        pick(EntryEditDialog.instance.measurePicker, 0); // 无措施
        EntryEditDialog.instance.findViewById(R.id.tv_ok).performClick();
        assertEquals(Arrays.asList("05日13时|无措施|晚|"), rows(list));
        GreenAndRedHeartTime h = DataSupport.findFirst(GreenAndRedHeartTime.class);
        assertEquals("[]", h.getGreenTimeContent());
        assertEquals("[\"" + day(5) + "\"]", h.getRedTimeContent());

        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        EntryEditDialog.instance.findViewById(R.id.tv_delete).performClick();
        assertEquals(0, rows(list).size());
        // Deleting the record also clears its day from the red list.
        assertEquals("[]", DataSupport.findFirst(GreenAndRedHeartTime.class).getRedTimeContent());
    }

    @Test
    public void statsSymptomAndMoodListsShowMonthRecords() {
        save(new Zhengzhuang(), "dateString", day(4), "content", "头痛&腹痛&");
        save(new XinQing(), "time", day(6), "index", "3");
        TongjiFragment f = open(R.id.navigation_tongji).statsFragment;
        click(f, R.id.rb_zhengzhuang);
        // "&"-separated symptoms are shown joined by "，".
        assertEquals(Arrays.asList(day(4) + "|头痛，腹痛|"), rows(f.listView));
        click(f, R.id.rb_xinqing);
        // A mood row's only text is its date; index 3 shows up as the matching icon.
        assertEquals(Arrays.asList(day(6) + "|"), rows(f.listView));
        assertEquals(R.drawable.s_xinqing3_, icon(f.listView.getChildAt(0), R.id.iv_xinqing_logo));
    }

    /** Four cycles last year (period days 4,5,5,6; cycle lengths 30,29,29,29), then the current one. */
    static FenXiFragment openAnalysis() {
        // Each start plus its cycle length gives the next start: 03-01 + 30 = 03-31, + 29 = 04-29,
        // + 29 = 05-28.
        period(LocalDate.of(LAST_YEAR, 3, 1), 4, 30);
        period(LocalDate.of(LAST_YEAR, 3, 31), 5, 29);
        period(LocalDate.of(LAST_YEAR, 4, 29), 5, 29);
        period(LocalDate.of(LAST_YEAR, 5, 28), 6, 29);
        return open(R.id.navigation_fenxi).analysisFragment;
    }

    @Test
    public void analysisYearPickerShowsModesAndOneRowPerCycle() {
        FenXiFragment f = openAnalysis();
        click(f, R.id.ll_check_time);
        Dialog pop = ShadowDialog.getLatestDialog();
        idle();
        WheelView wheel = pop.findViewById(R.id.yuear_wheel);
        // Scrolls the wheel so the LAST_YEAR item sits at offset zero, then releases the touch;
        // the 200 ms idle runs any delayed work posted by the wheel before confirming.
        wheel.scrollTo(0, wheel.itemHeight * Arrays.asList(f.yearOptions).indexOf("" + LAST_YEAR));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        pop.findViewById(R.id.bt_determine).performClick();

        assertEquals("" + LAST_YEAR, f.localTimeText.getText().toString());
        // The assertions expect the most common period length (5 of 4, 5, 5, 6) and the most
        // common cycle length (29 of 30, 29, 29, 29).
        assertEquals("5", f.cycleDaysText.getText().toString());
        assertEquals("29", f.periodDaysText.getText().toString());
        List<String> rows = rows(f.listView);
        // One row per last-year cycle; the current year's period does not count.
        assertEquals(4, rows.size());
        // the next start is 05-28 plus the cycle of 29 days: 06-26
        assertEquals("经期6天|周期29天|月经期\n05-28~06-02|安全期\n06-03~06-06|易孕期\n06-07~06-16|安全期\n06-17~06-25|", rows.get(0));
        // Rows run newest first: row 0 is the May cycle, row 3 the March one.
        assertEquals(R.drawable.icon_apple_05, icon(f.listView.getChildAt(0), R.id.iv_analy_month));
        assertEquals(R.drawable.icon_apple_03, icon(f.listView.getChildAt(3), R.id.iv_analy_month));
    }

    @Test
    public void analysisPredictsOvulationFromThreeOrMoreRecords() {
        FenXiFragment f = openAnalysis();
        assertEquals(View.VISIBLE, f.planTimeLayout.getVisibility());
        assertEquals(View.GONE, f.emptyPlanText.getVisibility());
        // from the last start (10 days ago): shortest earlier cycle 29 - 18, longest 30 - 11
        assertEquals(TODAY.plusDays(1).toString(), f.startDateText.getText().toString());
        // Adding 19 to TODAY - 10 gives TODAY + 9.
        assertEquals(TODAY.plusDays(9).toString(), f.endDateText.getText().toString());
    }

    @Test
    public void analysisWithFewRecordsShowsNoPrediction() {
        // Only open()'s single period exists, too few records for a prediction.
        FenXiFragment f = open(R.id.navigation_fenxi).analysisFragment;
        assertEquals(View.GONE, f.planTimeLayout.getVisibility());
        assertEquals(View.VISIBLE, f.emptyPlanText.getVisibility());
        assertEquals("根据以往周期记录推测您的排卵期", f.tipText.getText().toString());
    }

    @Test
    public void analysisHelpDialogClosesWithTvNo() {
        click(open(R.id.navigation_fenxi).analysisFragment, R.id.iv_wenhao_end);
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        assertEquals("提示", ((TextView) help.findViewById(R.id.tv_title)).getText().toString());
        help.findViewById(R.id.tv_no).performClick();
        assertTrue(!help.isShowing());
    }

    static String otherDay() {
        // Picks a day of this month other than today, so the saved habit never mixes with today's
        // check.
        return day(TODAY.getDayOfMonth() == 1 ? 2 : 1);
    }

    static void habits(String time, Integer... codes) {
        // Copies into an ArrayList because Arrays.asList is fixed-size and would throw if the code
        // adds or removes codes.
        save(new XiGuan(), "time", time, "list", new ArrayList<>(Arrays.asList(codes)));
    }

    @Test
    public void habitCheckSavesTodayToastsAndCountsMonth() {
        habits(otherDay(), 1, 2);
        XiGuanFragment f = open(R.id.navigation_xiguan).habitFragment;
        click(f, R.id.cb_zaofan);
        assertEquals("吃早饭", ShadowToast.getTextOfLatestToast());
        // Checking breakfast stores code 1 for today.
        assertEquals(Arrays.asList(1), DataSupport.where("time = ?", TODAY.toString()).findFirst(XiGuan.class).getList());
        int days = TODAY.lengthOfMonth();
        assertEquals("2/" + days, f.breakfastProgressText.getText().toString());
        // Integer division, so with 31 days 200 / 31 gives 6, and with 28 days it gives 7.
        assertEquals(200 / days, f.breakfastProgress.getProgress());
        // The other day's code 2 counts under fruit.
        assertEquals("1/" + days, f.fruitProgressText.getText().toString());
    }

    @Test
    public void habitDetailDialogListsDaysAndDeleteRemovesHabit() {
        habits(otherDay(), 1);
        XiGuanFragment f = open(R.id.navigation_xiguan).habitFragment;
        click(f, R.id.cl_zaofan);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_xiguan);
        // The delete button is a TextView, so its label joins the row text.
        assertEquals(Arrays.asList(otherDay() + "|删除|"), rows(list));
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(list).size());
        // With its only record gone, the breakfast count drops back to 0.
        assertEquals("0/" + TODAY.lengthOfMonth(), f.breakfastProgressText.getText().toString());
    }

    @Test
    public void habitDialogNoticeLinkOpensNoticePage() {
        MainActivity main = open(R.id.navigation_xiguan);
        main.findViewById(R.id.cl_yundong).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right_notice).performClick();
        // getNextStartedActivity returns the intent passed to startActivity by the link.
        assertEquals(MoreNoticeInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void habitMonthPickerChangesMonth() {
        habits(LAST_YEAR + "-02-03", 1);
        XiGuanFragment f = open(R.id.navigation_xiguan).habitFragment;
        f.calendar.set(TODAY.getYear(), Calendar.JANUARY, 31); // as on a 31st
        // Clicking next opens the month dialog that the next steps turn.
        click(f, R.id.next);
        pick(f.dateDialog.findViewById(R.id.dialog_nian), 48);
        pick(f.dateDialog.findViewById(R.id.dialog_yue), 1);
        f.dateDialog.findViewById(R.id.dialog_btn_enter).performClick();
        assertEquals(LAST_YEAR + "-02", f.dateText.getText().toString());
        // The single February habit gives a count of 1 over that month's length.
        assertEquals("1/" + LocalDate.of(LAST_YEAR, 2, 1).lengthOfMonth(), f.breakfastProgressText.getText().toString());

        click(f, R.id.next); // an earlier year offers all twelve months
        NumberPicker months = f.dateDialog.findViewById(R.id.dialog_yue);
        // With an earlier year selected the month picker lists all twelve months and keeps
        // February, index 1.
        assertEquals(12, months.getDisplayedValues().length);
        assertEquals(1, months.getValue());
    }
}
