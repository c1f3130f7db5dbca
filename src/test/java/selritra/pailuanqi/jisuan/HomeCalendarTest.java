/*
 * Drives the home tab under Robolectric. Each test calls open to replace the stored period setting
 * and MenstruationTime rows, start MainActivity and take its homeFragment. It then uses select,
 * tap, answer and notes to act as a user, and checks texts, cell drawables and stored rows. Every
 * date is built from T, today, so the expected rows are offsets in days from the day the test
 * runs, the same form records() prints. Checks on the last finished cycle depend on whether that
 * cycle began this year, so those tests pick the expected text at run time.
 */
package selritra.pailuanqi.jisuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.qiyin.selritra.R;

import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.adapter.CalendarAdapter.DayViewHolder;
import selritra.pailuanqi.jisuan.activity.MainActivity;
import selritra.pailuanqi.jisuan.activity.AiAiNoteActivity;
import selritra.pailuanqi.jisuan.bean.AiAi;
import selritra.pailuanqi.jisuan.bean.MenstruationTime;
import selritra.pailuanqi.jisuan.bean.XiGuan;
import selritra.pailuanqi.jisuan.bean.XinQing;
import selritra.pailuanqi.jisuan.bean.YueJingSetting;
import selritra.pailuanqi.jisuan.bean.Zhengzhuang;
import selritra.pailuanqi.jisuan.fragment.ZhuYeFragment;
import selritra.pailuanqi.jisuan.view.PickerView;

/** Home tab: month grid, picking days, month arrows, period start and end, day records, notes. */
@RunWith(RobolectricTestRunner.class)
public class HomeCalendarTest {
    static final LocalDate T = LocalDate.now();
    /** Starts 80, 50 and 23 days ago (days ago, cycle length), 5 period days each. */
    static final int[] CYCLES = {80, 30, 50, 27, 23, 28};

    /**
     * Negative offsets give past days, in the yyyy-MM-dd form that open stores start times in.
     */
    static String day(int offset) {
        return T.plusDays(offset).toString("yyyy-MM-dd");
    }

    /** Replaces settings and records with these and opens the home tab. */
    static ZhuYeFragment open(int... records) {
        // Both tables are cleared so each test sees only its own rows. records holds pairs of
        // (days ago, cycle length), and records[0] also becomes the setting's start time.
        DataSupport.deleteAll(MenstruationTime.class);
        DataSupport.deleteAll(YueJingSetting.class);
        YueJingSetting setting = new YueJingSetting();
        setting.setKey("3");
        setting.setStartTime(day(-records[0]));
        setting.setNum("5");
        setting.setRe("28");
        setting.save();
        for (int i = 0; i < records.length; i += 2) {
            MenstruationTime m = new MenstruationTime();
            m.setStartTime(day(-records[i]));
            // setCycle stores the period days (always 5 here) and setMenCount the cycle length,
            // which is the order records() prints them in.
            m.setCycle(5);
            m.setMenCount(records[i + 1]);
            m.save();
        }
        // setup() brings the activity up to resumed; idling the main looper then runs the work it
        // posted, so the grid and texts are filled before returning.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.homeFragment;
    }

    /** Goes to the date's month with the arrows and taps its cell; returns the cell's index. */
    static int select(ZhuYeFragment f, LocalDate date) {
        // Each arrow tap moves one month, and comparing first days stops once the shown month is
        // the date's, whichever side it lies on.
        while (!f.currentDate.withDayOfMonth(1).equals(date.withDayOfMonth(1))) {
            (f.currentDate.isAfter(date) ? f.prevMonthIcon : f.nextMonthIcon).performClick();
        }
        // Cells with an empty title lie outside the month and are skipped. The loop has no bound
        // and ends only by finding the date.
        for (int i = 0; ; i++) {
            if (!f.dayItems.get(i).title.isEmpty() && f.dayItems.get(i).localDate.equals(date)) {
                // A null view is enough to fire the grid's item click listener as a tap on cell i
                // would.
                f.calendarGrid.performItemClick(null, i, i);
                return i;
            }
        }
    }

    static DayViewHolder cell(ZhuYeFragment f, int index) {
        // Builds a fresh view with no convert view and takes the DayViewHolder from its tag, so
        // each call reflects the current dayItems and selection.
        return (DayViewHolder) f.calendarAdapter.getView(index, null, f.calendarGrid).getTag();
    }

    static int res(Drawable d) {
        // Returns the resource id Robolectric recorded for the drawable, or 0 when there is none,
        // so tests can compare ids.
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }

    /** Taps a button of the latest confirm dialog and runs the handler it posts to. */
    static void answer(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        // The button's handler posts its work, so without idling the rows would still be the old
        // ones.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Stored records as "start from today/period days/cycle length". */
    static String records() {
        String s = "";
        for (MenstruationTime m : DataSupport.findAll(MenstruationTime.class)) {
            // A start 23 days ago with 5 period days and a 28-day cycle prints as "-23/5/28"; rows
            // come in findAll's order.
            s += " " + Days.daysBetween(T, LocalDate.parse(m.getStartTime())).getDays() + "/" + m.getCycle() + "/" + m.getMenCount();
        }
        return s.trim();
    }

    @Test
    public void gridAndTopTextsComeFromRecords() {
        ZhuYeFragment f = open(CYCLES);
        // With CYCLES the last start is 23 days ago and the set cycle is 28, so the next period is
        // predicted 28 - 23 = 5 days ahead.
        assertEquals("安全期", f.topTipText.getText().toString());
        assertEquals("28", f.cycleText.getText().toString());
        assertEquals("安全期第5天", f.stateText1.getText().toString());
        assertEquals("距离下次月经期还有5天", f.stateText4.getText().toString());
        // The newest cycle finished this year (27 days) against the set 28.
        boolean counted = T.minusDays(50).getYear() == T.getYear();
        assertEquals(counted ? "上个周期27天，月经提前了1天" : "上周期正在统计", f.lastCycleInfoText.getText().toString());
        assertEquals(counted ? View.VISIBLE : View.GONE, f.container.getVisibility());
        // After open, selectedIndex is today's cell.
        int today = f.selectedIndex;
        assertTrue(f.dayItems.get(today).isToday);

        // Yesterday, or tomorrow when today is the 1st, keeps the other day in the current month's
        // grid.
        int other = select(f, T.getDayOfMonth() == 1 ? T.plusDays(1) : T.minusDays(1));
        assertEquals(other, f.calendarAdapter.selectedPosition);
        // Today's cell and the selected cell each carry their own background.
        assertEquals(R.drawable.shape_corner2, res(cell(f, today).container.getBackground()));
        assertEquals(R.drawable.shape_corner3, res(cell(f, other).container.getBackground()));

        // Pairs of (offset, expected state): day 5 is the predicted start and day -23 the last
        // stored one, and both give state 0.
        for (int[] p : new int[][] {{0, 2}, {5, 0}, {-23, 0}, {-9, 3}, {-14, 1}, {-16, 2}}) {
            assertEquals("day " + p[0], p[1], f.dayItems.get(select(f, T.plusDays(p[0]))).state);
        }
        // The predicted start's date view carries the prediction background.
        DayViewHolder predicted = cell(f, select(f, T.plusDays(5)));
        assertEquals(R.drawable.shape_main_yuce_bg, res(predicted.dateView.getBackground()));
        // recycled for a day long before the first period, the cell drops that styling
        int early = select(f, T.minusDays(110));
        // Passing predicted.container as the convert view makes the adapter rebind that same cell.
        f.calendarAdapter.getView(early, predicted.container, f.calendarGrid);
        assertEquals(0, res(predicted.dateView.getBackground()));
    }

    @Test
    public void futureDayHidesRecordsAndBothLinksReturnToToday() {
        ZhuYeFragment f = open(CYCLES);
        // Three days ahead is in the future, so the day's records are hidden and the way back to
        // today shows.
        select(f, T.plusDays(3));
        assertEquals(View.GONE, f.homeContent.getVisibility());
        assertEquals(View.VISIBLE, f.returnTodayLayout.getVisibility());
        // iv_home_risk is one of the two ways back to today; the dialog that tap returns is not
        // used here.
        tap(f, R.id.iv_home_risk);
        assertEquals(T, f.currentDate);
        assertEquals(View.VISIBLE, f.homeContent.getVisibility());

        // Forty days ahead usually lies in a later month, so the today icon also has to change the
        // month back.
        select(f, T.plusDays(40));
        f.todayIcon.performClick();
        assertTrue(f.dayItems.get(f.calendarAdapter.selectedPosition).isToday);
    }

    @Test
    public void monthArrowsKeepTheDayOfMonth() {
        ZhuYeFragment f = open(CYCLES);
        // The next arrow keeps the day of the month, and Joda clamps it to the month's last day
        // when the month is shorter.
        f.nextMonthIcon.performClick();
        assertEquals(T.plusMonths(1), f.dayItems.get(f.calendarAdapter.selectedPosition).localDate);
        f.prevMonthIcon.performClick();
        f.prevMonthIcon.performClick();
        // back is rebuilt step by step because clamping does not undo: a 31st becomes a 30th or
        // earlier and stays there on the way back, so it can differ from T.minusMonths(1).
        LocalDate back = T.plusMonths(1).minusMonths(1).minusMonths(1);
        assertEquals(back, f.currentDate);
        // The month title is the year, 年, the unpadded month and 月.
        assertEquals(back.getYear() + "年" + back.getMonthOfYear() + "月", f.monthText.getText().toString());
    }

    /** Picks the day (days ago), confirms a start and answers the second question, if any. */
    static ZhuYeFragment start(int ago, int second, int... records) {
        ZhuYeFragment f = open(records);
        select(f, T.minusDays(ago));
        f.startIcon.performClick();
        answer(R.id.tv_yes);
        // 0 means no second question is expected, so only the first confirm is answered.
        if (second != 0) {
            answer(second);
        }
        return f;
    }

    @Test
    public void startTodayAfterTheLastPeriodAddsARecord() {
        // Starting today closes the -23 cycle at 23 days and adds a row with 5 period days and the
        // set 28-day cycle.
        ZhuYeFragment f = start(0, 0, CYCLES);
        assertEquals("-80/5/30 -50/5/27 -23/5/23 0/5/28", records());
        assertEquals(0, f.dayItems.get(f.selectedIndex).state);
    }

    @Test
    public void startSoonAfterAPeriodAsksWhichStartWasRight() {
        // Today is only 10 days after the -10 start, so a second question follows.
        start(0, R.id.tv_yes, 80, 30, 38, 28, 10, 28);
        // Yes keeps both starts, and the -10 cycle closes at 10 days.
        assertEquals("-80/5/30 -38/5/28 -10/5/10 0/5/28", records());
        start(0, R.id.tv_no, 80, 30, 38, 28, 10, 28);
        // No drops the -10 start, so the -38 cycle runs 38 days up to today.
        assertEquals("-80/5/30 -38/5/38 0/5/28", records());
        // Starting 40 days ago with yes closes the -50 cycle at 10 days, and the later start
        // becomes -12, 28 days after the new one.
        start(40, R.id.tv_yes, CYCLES);
        assertEquals("-80/5/30 -50/5/10 -40/5/28 -12/5/28", records());
        start(40, R.id.tv_no, CYCLES);
        // No moves the -50 start to -40: the -80 cycle grows to 40, the moved start keeps 27, and
        // the next start sits 27 days on at -13.
        assertEquals("-80/5/40 -40/5/27 -13/5/28", records());
        // The moved start has not finished its cycle: the one before it is the last finished.
        ZhuYeFragment f = start(40, R.id.tv_no, 80, 30, 50, 45);
        // -40 plus the kept 45 days puts the next start 5 days ahead.
        assertEquals("-80/5/40 -40/5/45 5/5/28", records());
        boolean counted = T.minusDays(80).getYear() == T.getYear();
        // 40 days against the set 28 reads as 12 days late.
        assertEquals(counted ? "上个周期40天，月经推迟了12天" : "上周期正在统计", f.lastCycleInfoText.getText().toString());
    }

    @Test
    public void notStartedOnAStartDayMovesItLaterBelow100Days() {
        // Confirming start on a start day moves that start one day later: -23 becomes -22 and the
        // -50 cycle grows from 27 to 28.
        start(23, 0, CYCLES);
        assertEquals("-80/5/30 -50/5/28 -22/5/28", records());
        // Here the move would make the -80 cycle 99 + 1 = 100 days, so it is refused with a toast
        // and the rows stay as they were.
        start(50, 0, 80, 99, 50, 27, 23, 28);
        assertEquals("-80/5/99 -50/5/27 -23/5/28", records());
        assertEquals("周期暂不能设置超过100天您否记错了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stopSetsThePeriodLength() {
        // Stopping today gives the -2 period 3 days, counting both its start and today.
        ZhuYeFragment f = open(80, 30, 30, 28, 2, 28);
        f.stopIcon.performClick();
        answer(R.id.tv_yes);
        assertEquals("-80/5/30 -30/5/28 -2/3/28", records());
        // A second stop on the same day stores 4.
        f.stopIcon.performClick();
        answer(R.id.tv_yes);
        assertEquals("-80/5/30 -30/5/28 -2/4/28", records());

        // Twelve days ago lies in the -30 cycle, where stopping would make a 30 - 12 + 1 = 19-day
        // period, above 15, so a toast shows and nothing is saved.
        select(f, T.minusDays(12));
        f.stopIcon.performClick();
        answer(R.id.tv_yes);
        assertEquals("月经期不得低于2天以及大于15天", ShadowToast.getTextOfLatestToast());
        assertEquals("-80/5/30 -30/5/28 -2/4/28", records());
    }

    /** Taps a view of the home tab and returns the latest dialog. */
    static Dialog tap(ZhuYeFragment f, int id) {
        // The view is found from the fragment's root, and the dialog returned is simply the latest
        // one shown.
        f.getView().findViewById(id).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void temperatureAndWeightSaveCancelDelete() {
        ZhuYeFragment f = open(CYCLES);
        select(f, T.minusDays(30));
        // The left wheel gives the whole degrees and the right the tenths, so 37 and 4 are saved
        // as 37.4.
        Dialog d = tap(f, R.id.tv_tiwen_text);
        ((NumberPicker) d.findViewById(R.id.np_left)).setValue(37);
        ((NumberPicker) d.findViewById(R.id.np_right)).setValue(4);
        d.findViewById(R.id.tv_ok).performClick();
        // Reopening and cancelling must leave the saved reading as it was.
        tap(f, R.id.tv_tiwen_text).findViewById(R.id.tv_cancel).performClick();
        // Saving the weight dialog untouched stores its default, shown later as 50.0kg.
        tap(f, R.id.tv_tizhong_text).findViewById(R.id.tv_ok).performClick();
        // Leaving the day and coming back makes both texts reload from storage.
        select(f, T.minusDays(31));
        select(f, T.minusDays(30));
        assertEquals("37.4℃低烧", f.tempText.getText().toString());
        assertEquals("50.0kg", f.weightText.getText().toString());
        // Deleting both readings brings back the plain labels.
        tap(f, R.id.tv_tiwen_text).findViewById(R.id.tv_delete).performClick();
        tap(f, R.id.tv_tizhong_text).findViewById(R.id.tv_delete).performClick();
        assertEquals("体温", f.tempText.getText().toString());
        assertEquals("体重", f.weightText.getText().toString());
    }

    @Test
    public void popupChoiceTogglesAndMarksTheDay() {
        ZhuYeFragment f = open(CYCLES);
        int index = select(f, T.minusDays(22));
        // A mood and a colour tapped for the day both mark the cell.
        f.mood3Icon.performClick();
        f.yanseFnIcon.performClick();
        assertEquals(R.drawable.yanse_2_c_xhdpi, res(cell(f, index).moodIcon.getDrawable()));
        assertEquals(R.drawable.s_xinqing3_, res(cell(f, index).symptomIcon.getDrawable()));
        // The colour button's checked look follows the stored record of whichever day is selected.
        select(f, T.minusDays(21));
        assertEquals(R.drawable.yanse_2_xhdpi, res(f.yanseFnIcon.getDrawable()));
        select(f, T.minusDays(22));
        assertEquals(R.drawable.yanse_2_c_xhdpi, res(f.yanseFnIcon.getDrawable()));
        // Tapping the same mood again unselects it by storing "-1" in the row rather than deleting
        // it.
        f.mood3Icon.performClick();
        assertEquals("-1", DataSupport.findFirst(XinQing.class).getIndex());
        assertEquals(R.drawable.s_xinqing3, res(f.mood3Icon.getDrawable()));
    }

    @Test
    public void habitsUncheckingTheLastRemovesTheRow() {
        ZhuYeFragment f = open(CYCLES);
        select(f, T.minusDays(3));
        // Each check saves at once, and reselecting the day reads them back.
        f.fruitBox.performClick();
        f.sleepBox.performClick();
        select(f, T.minusDays(4));
        select(f, T.minusDays(3));
        assertTrue(f.fruitBox.isChecked() && f.sleepBox.isChecked());
        f.fruitBox.performClick();
        // Unchecking fruit leaves only sleep's number, 7.
        assertEquals("[7]", DataSupport.findFirst(XiGuan.class).getList().toString());
        f.sleepBox.performClick();
        // Unchecking the last habit deletes the day's row.
        assertEquals(0, DataSupport.findAll(XiGuan.class).size());
    }

    @Test
    public void symptomsSaveShowsTheLastTagAndCancelDropsToggles() {
        ZhuYeFragment f = open(CYCLES);
        int index = select(f, T.minusDays(1));
        Dialog d = tap(f, R.id.tv_zhengzhuang_text);
        // t1 and s2 toggle two symptoms, and determine saves them.
        d.findViewById(R.id.t1).performClick();
        d.findViewById(R.id.s2).performClick();
        d.findViewById(R.id.iv_determine).performClick();
        // The home text shows the last tag in content.
        assertEquals("腹痛", f.symptomText.getText().toString());
        assertEquals(R.drawable.zhengzhuangtubiao, res(cell(f, index).moodIcon.getDrawable()));

        // Toggling s2 and then cancelling must drop that toggle, so the later save still stores
        // both tags.
        tap(f, R.id.tv_zhengzhuang_text).findViewById(R.id.s2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_cancel).performClick();
        tap(f, R.id.tv_zhengzhuang_text).findViewById(R.id.iv_determine).performClick();
        assertEquals("腹痛", f.symptomText.getText().toString());
        assertEquals("头痛&腹痛&", DataSupport.findFirst(Zhengzhuang.class).getContent());
    }

    /** Opens the day's notes, adds ("+") or edits the first entry per four edits, comes back. */
    static void notes(ZhuYeFragment f, String... edits) {
        f.getView().findViewById(R.id.tv_aiai_text).performClick();
        Intent intent = shadowOf(f.getActivity()).getNextStartedActivity();
        // The notes screen is built from the intent the tab sent, so it opens on the selected day.
        AiAiNoteActivity notes = Robolectric.buildActivity(AiAiNoteActivity.class, intent).setup().get();
        ListView list = notes.findViewById(R.id.lv_aiai);
        for (int i = 0; i < edits.length; i += 4) {
            // populateItems lays out the list's rows so getChildAt(0) exists; it runs each round
            // because the rows change.
            shadowOf(list).populateItems();
            ("+".equals(edits[i]) ? notes.findViewById(R.id.ll_add_aiai) : list.getChildAt(0)).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            // A null type keeps the dialog's current pickers; setSelected also reports the pick to
            // the dialog's listener.
            if (edits[i + 1] != null) {
                ((PickerView) d.findViewById(R.id.pw_cuoshi)).setSelected(edits[i + 1]);
                ((PickerView) d.findViewById(R.id.pw_time)).setSelected(edits[i + 2]);
            }
            ((TextView) d.findViewById(R.id.et_remark)).setText(edits[i + 3]);
            // A null remark deletes the entry instead of saving it.
            d.findViewById(edits[i + 3] == null ? R.id.tv_delete : R.id.tv_ok).performClick();
        }
        notes.findViewById(R.id.back).performClick();
        // receiveResult hands the notes screen's result back to the activity as returning would,
        // so the home tab refreshes.
        shadowOf(f.getActivity()).receiveResult(intent, shadowOf(notes).getResultCode(), null);
    }

    @Test
    public void notesAddEditDeleteMarkHeartsAndRefreshHome() {
        ZhuYeFragment f = open(CYCLES);
        int index = select(f, T.minusDays(2));
        // One 安全套 entry marks the cell with green hearts.
        notes(f, "+", "安全套", "9时", "r1");
        assertEquals(R.drawable.green_hearts, res(cell(f, index).moodIcon.getDrawable()));
        // Changes the first entry's remark to r2, keeping its type and time, then adds a 无措施 entry
        // with an empty remark.
        notes(f, "0", null, null, "r2", "+", "无措施", "21时", "");
        String dd = T.minusDays(2).toString("dd");
        // The stored content is JSON whose entries carry the day of the month as their label.
        assertTrue(DataSupport.findFirst(AiAi.class).getContent().contains("\"安全套\",\"value\":\"9时\",\"label\":\"" + dd + "\",\"note\":\"r2\""));
        assertEquals(dd, f.aiaiText.getText().toString());
        // With the 无措施 entry added, the hearts turn red.
        assertEquals(R.drawable.red_hearts, res(cell(f, index).moodIcon.getDrawable()));
        // Deleting the first entry twice empties the day, so the text goes back to its label and
        // the cell's icon is hidden.
        notes(f, "0", null, null, null, "0", null, null, null);
        assertEquals("爱爱", f.aiaiText.getText().toString());
        assertEquals(View.GONE, cell(f, index).moodIcon.getVisibility());
    }
}
