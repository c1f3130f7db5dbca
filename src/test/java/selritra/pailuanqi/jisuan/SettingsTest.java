/*
 * Tests first-run setup in LoadActivity, the settings screen and the screens it opens, the
 * password lock and the notice pages by driving real views. frame idles the looper and draws the
 * window so pager scrolls settle. pick scrolls a NumberPickerView one pixel at a time to an index,
 * and tap sends a down-up pair at view coordinates. view, click, type and text take either an
 * Activity or a Dialog. Screens hand off as in the app: a click records an intent, next takes it,
 * start asserts its target and builds that activity, and receiveResult hands a child's result code
 * back to its parent. Stored data is checked through LitePal's DataSupport.
 */
package selritra.pailuanqi.jisuan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.*;
import android.os.*;
import android.text.Layout;
import android.view.*;
import android.widget.*;

import com.qiyin.selritra.R;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.List;

import app.toast.AppConfig;
import selritra.pailuanqi.jisuan.activity.*;
import selritra.pailuanqi.jisuan.bean.*;
import selritra.pailuanqi.jisuan.fragment.LoadSetFragment1;
import selritra.pailuanqi.jisuan.view.NumberPickerView;

/** First-run setup, settings, period and cycle length, password lock, notice pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Ends animations and draws a frame (a ViewPager scrolls on draw). */
    static void frame(Activity a) {
        // One second of idling covers the animations that clicks start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View d = a.getWindow().getDecorView();
        // setup() has laid the window out, so its width and height are above zero, which
        // Bitmap.createBitmap needs.
        d.draw(new Canvas(Bitmap.createBitmap(d.getWidth(), d.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** Drags a wheel until it shows entry index. */
    static void pick(View wheel, int index) {
        NumberPickerView p = (NumberPickerView) wheel;
        // A negative scroll raises the shown index, so the sign follows which side of the target
        // the wheel is on; after 5000 one-pixel steps the assertion fails.
        for (int i = 0; i < 5000 && p.getValue() != index; i++) {
            p.scrollBy(0, p.getValue() < index ? -1 : 1);
        }
        assertEquals(index, p.getValue());
    }

    static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Giving down and up the same time makes a tap rather than a long press; x and y are
        // relative to the view.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    static View view(Object screen, int id) {
        // Any object that is not a Dialog is cast to Activity, so any other type throws
        // ClassCastException.
        return screen instanceof Dialog ? ((Dialog) screen).findViewById(id) : ((Activity) screen).findViewById(id);
    }

    static void click(Object screen, int id) {
        view(screen, id).performClick();
    }

    static void type(Object screen, int id, String text) {
        ((EditText) view(screen, id)).setText(text);
    }

    static String text(Object screen, int id) {
        return ((TextView) view(screen, id)).getText().toString();
    }

    static Intent next(Activity a) {
        // Idling first runs posted work, so a start made from a posted task is recorded before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    static String opened(Activity a) {
        // It throws NullPointerException when nothing was started.
        return next(a).getComponent().getClassName();
    }

    static <T extends Activity> T start(Class<T> c, Intent i) {
        // The target is asserted before the activity is built, so a wrong route fails here naming
        // both classes.
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** Home after a setup 40 days ago: periods of 7 days, cycles of 28 (the home tab adds the rows). */
    static MainActivity home() {
        YueJingSetting s = new YueJingSetting();
        s.setKey("3");
        s.setStartTime(LocalDate.now().minusDays(40).toString());
        s.setNum("7");
        s.setRe("28");
        s.save();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static MenstruationTime last() {
        // This is the last row in the list findAll returns; it throws when the table is empty.
        List<MenstruationTime> all = DataSupport.findAll(MenstruationTime.class);
        return all.get(all.size() - 1);
    }

    static boolean shows(View v, String text) {
        // The tree is searched depth first, and the result is true if any TextView in it shows
        // exactly this text.
        boolean found = v instanceof TextView && text.equals(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            found |= shows(((ViewGroup) v).getChildAt(i), text);
        }
        return found;
    }

    @Test
    public void firstRunSetupSavesSettingAndCyclesUpToToday() {
        LoadActivity a = Robolectric.buildActivity(LoadActivity.class).setup().get();
        LocalDate today = LocalDate.now();
        // Never after today: this month's days end today.
        assertEquals(today.getDayOfMonth(), LoadSetFragment1.dayPicker.getDisplayedValues().length);
        // The period wheel starts at 7 and the cycle wheel at 28, the values home() also saves.
        assertEquals("7", a.fragments.get(1).getSelectedValue());
        assertEquals("28", a.fragments.get(2).getSelectedValue());
        pick(LoadSetFragment1.yearPicker, 48); // a year back
        LocalDate start = LocalDate.parse(a.fragment1.getSelectedValue());
        pick(a.fragments.get(1).getView().findViewById(R.id.num_wheel), 3); // 5 days
        pick(a.fragments.get(2).getView().findViewById(R.id.num_wheel), 14); // 30 days

        click(a, R.id.iv_load_next);
        frame(a);
        // The first next click moves to page 1 and leaves the button label as it was.
        assertEquals("1 下一步", a.viewPager.getCurrentItem() + " " + text(a, R.id.iv_load_next));
        View dots = ((ViewGroup) a.findViewById(R.id.magic_indicator)).getChildAt(0);
        // A tap one pixel inside the right edge of the indicator hits its last dot.
        tap(dots, dots.getWidth() - 1, 1); // the last dot
        frame(a);
        // On page 2 the button shows its finishing label, and the next click ends setup.
        assertEquals("2 完成", a.viewPager.getCurrentItem() + " " + text(a, R.id.iv_load_next));

        click(a, R.id.iv_load_next);
        assertEquals(MainActivity.class.getName(), opened(a));
        YueJingSetting s = DataSupport.findFirst(YueJingSetting.class);
        assertEquals("3 " + start + " 5 30", s.getKey() + " " + s.getStartTime() + " " + s.getNum() + " " + s.getRe());
        List<MenstruationTime> rows = DataSupport.findAll(MenstruationTime.class);
        // Row i begins 30·i days after the chosen start, so row 2 begins 60 days after it;
        // getCycle holds 5 and getMenCount holds 30.
        for (int i = 0; i < rows.size(); i++) {
            MenstruationTime r = rows.get(i);
            assertEquals(start.plusDays(30 * i) + " 5 30", r.getStartTime() + " " + r.getCycle() + " " + r.getMenCount());
        }
        LocalDate lastStart = LocalDate.parse(last().getStartTime());
        // The last row starts on or before today and its 30 days reach past today, so rows stop at
        // the cycle that holds today.
        assertTrue(!lastStart.isAfter(today) && lastStart.plusDays(30).isAfter(today));
    }

    @Test
    public void settingsChangePeriodAndCycleThenHomeReloads() {
        MainActivity main = home();
        // home() saved 28, so the top of the home screen shows it before any change.
        assertEquals("28", text(main, R.id.tv_top_cycle));
        click(main, R.id.left_set);
        Intent settingsIntent = next(main);
        YiMaSettingActivity settings = start(YiMaSettingActivity.class, settingsIntent);

        click(settings, R.id.tv_set_num);
        Intent numIntent = next(settings);
        LoadSetNumActivity num = start(LoadSetNumActivity.class, numIntent);
        pick(num.findViewById(R.id.num_wheel), 3);
        // Confirming writes 5 at once to the setting and to the last row.
        click(num, R.id.bt_determine);
        assertEquals("5", DataSupport.findFirst(YueJingSetting.class).getNum());
        assertEquals(5, last().getCycle());
        // Robolectric does not pass results back by itself; this hands the child's result code to
        // settings as its onActivityResult would get it.
        shadowOf(settings).receiveResult(numIntent, shadowOf(num).getResultCode(), null); // 101

        click(settings, R.id.tv_set_cycle);
        Intent cycleIntent = next(settings);
        LoadSetCycleAcitivity cycle = start(LoadSetCycleAcitivity.class, cycleIntent);
        pick(cycle.findViewById(R.id.num_wheel), 14);
        click(cycle, R.id.bt_determine);
        assertEquals("30", DataSupport.findFirst(YueJingSetting.class).getRe());
        assertEquals(30, last().getMenCount());
        shadowOf(settings).receiveResult(cycleIntent, shadowOf(cycle).getResultCode(), null);

        click(settings, R.id.tv_back);
        assertTrue(settings.isFinishing());
        // Main receives settings' result, reloads, and shows the new 30-day cycle.
        shadowOf(main).receiveResult(settingsIntent, shadowOf(settings).getResultCode(), null); // 111
        assertEquals("30", text(main, R.id.tv_top_cycle));
    }

    @Test
    public void settingsRowsOpenTheirScreens() {
        ActivityController<YiMaSettingActivity> ctl = Robolectric.buildActivity(YiMaSettingActivity.class).setup();
        YiMaSettingActivity settings = ctl.get();
        // With no MiMa row the state reads as off, and the row opens PasswordActivity.
        assertEquals("未开启", text(settings, R.id.tv_password_state));
        click(settings, R.id.ll_password);
        assertEquals(PasswordActivity.class.getName(), opened(settings));

        click(settings, R.id.tv_knowledge);
        KnowledgePageActivity k = start(KnowledgePageActivity.class, next(settings));
        ExpandableListView list = k.findViewById(R.id.expand_list_id);
        assertEquals(4, list.getExpandableListAdapter().getGroupCount());
        // The list has four groups and opens with only the first expanded.
        assertTrue(list.isGroupExpanded(0) && !list.isGroupExpanded(1));
        click(k, R.id.back);
        assertTrue(k.isFinishing());

        click(settings, R.id.tv_rate);
        // With activity checks still off, both rows start intents, identified here by their URI
        // schemes.
        assertEquals("market", next(settings).getData().getScheme());
        click(settings, R.id.tv_contact);
        assertEquals("mqqwpa", next(settings).getData().getScheme());
        shadowOf(settings.getApplication()).checkActivities(true); // no market, no QQ
        click(settings, R.id.tv_rate);
        assertEquals("没有安装应用商店！", ShadowToast.getTextOfLatestToast());
        click(settings, R.id.tv_contact);
        assertEquals("QQ未安装", ShadowToast.getTextOfLatestToast());

        TextView agreement = settings.findViewById(R.id.tv_agreement);
        Layout layout = agreement.getLayout();
        int at = agreement.getText().toString().indexOf("隐私");
        // x is where the word's first character starts and y is one pixel above its line's
        // baseline; padding turns layout coordinates into view ones, so the tap lands on the
        // clickable span.
        tap(agreement, agreement.getTotalPaddingLeft() + layout.getPrimaryHorizontal(at),
                agreement.getTotalPaddingTop() + layout.getLineBaseline(layout.getLineForOffset(at)) - 1);
        Intent web = next(settings);
        WebActivity w = start(WebActivity.class, web);
        assertEquals(AppConfig.privacyUrl, web.getStringExtra("url"));
        click(w, R.id.tv_web_back);
        assertTrue(w.isFinishing());

        MiMa m = new MiMa();
        m.setPassword("123456");
        m.save();
        // Pausing and resuming makes settings read the password row again, so the state now shows
        // it is on.
        ctl.pause().resume();
        assertEquals("已开启", text(settings, R.id.tv_password_state));
        click(settings, R.id.ll_password);
        // With a password stored, the row opens a dialog instead of a screen.
        assertNull(next(settings));
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, R.id.et_settings_password, "654321");
        click(dialog, R.id.tv_settings_confirm);
        // Appending "" turns a missing error into "null", so the assertion fails with a clear
        // message and does not throw.
        assertEquals("密码不正确！", ((TextView) view(dialog, R.id.et_settings_password)).getError() + "");
        assertNotNull(DataSupport.findFirst(MiMa.class));
        type(dialog, R.id.et_settings_password, "123456");
        click(dialog, R.id.tv_settings_confirm);
        assertNull(DataSupport.findFirst(MiMa.class));
        assertFalse(dialog.isShowing());
        assertEquals("未开启", text(settings, R.id.tv_password_state));
        click(settings, R.id.tv_back);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void passwordSetChangeAndDelete() throws Exception {
        PasswordActivity p = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        type(p, R.id.et_set_password, "123456");
        click(p, R.id.tv_set_confirm);
        assertEquals("123456", DataSupport.findFirst(MiMa.class).getPassword());
        assertTrue(p.isFinishing());
        // Marking the agreement as accepted lets LoginActivity skip the dialog and route to the
        // lock screen, because a password now exists.
        p.getSharedPreferences("userinfo", 0).edit().putBoolean("isShowXieYiDialog", true).commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(LogActivity.class.getName(), LaunchTest.nextStarted(login).getComponent().getClassName());

        // With a password stored (no route in the app opens this: settings shows its dialog).
        p = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        // With a password stored the set-password layout is hidden, and the old password is
        // checked on each text change.
        assertEquals(View.GONE, p.layoutSetPassword.getVisibility());
        type(p, R.id.et_old_password, "654321");
        assertEquals("原密码不正确", ShadowToast.getTextOfLatestToast());
        type(p, R.id.et_old_password, "123456");
        assertEquals("原始密码正确", ShadowToast.getTextOfLatestToast());
        type(p, R.id.et_new_password, "111222");
        click(p, R.id.tv_alter_confirm);
        assertEquals("111222", DataSupport.findFirst(MiMa.class).getPassword());
        assertTrue(p.isFinishing());

        p = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        click(p, R.id.tv_delete_password);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog, R.id.tv_delete_cancel);
        assertFalse(dialog.isShowing());
        click(p, R.id.tv_delete_password);
        dialog = ShadowDialog.getLatestDialog();
        // 123456 is now wrong, because the change above stored 111222.
        type(dialog, R.id.et_delete_password, "123456");
        click(dialog, R.id.tv_delete_confirm);
        assertEquals("密码不正确！", ShadowToast.getTextOfLatestToast());
        assertNotNull(DataSupport.findFirst(MiMa.class));
        type(dialog, R.id.et_delete_password, "111222");
        click(dialog, R.id.tv_delete_confirm);
        assertNull(DataSupport.findFirst(MiMa.class));
        assertFalse(dialog.isShowing());
        // Deleting the password brings the set-password layout back.
        assertEquals(View.VISIBLE, p.layoutSetPassword.getVisibility());
    }

    @Test
    public void homeTopTipSetsCycleAndRestartsHome() {
        MainActivity main = home();
        click(main, R.id.iv_top_day_tip);
        // The top tip icon starts a screen with isFinishMainPage set to true.
        assertTrue(next(main).getBooleanExtra("isFinishMainPage", false));
        click(main, R.id.tv_top_day_tip);
        Intent tip = next(main);
        LoadSetCycleAcitivity cycle = start(LoadSetCycleAcitivity.class, tip);
        pick(cycle.findViewById(R.id.num_wheel), 14);
        click(cycle, R.id.bt_determine);
        // Confirming in the cycle screen starts a fresh MainActivity, and result 102 finishes the
        // old one.
        MainActivity fresh = start(MainActivity.class, next(cycle));
        shadowOf(main).receiveResult(tip, shadowOf(cycle).getResultCode(), null); // 102
        assertTrue(main.isFinishing());
        assertEquals("30", text(fresh, R.id.tv_top_cycle));
    }

    @Test
    public void noticesOpenTheirPages() {
        MainActivity main = home();
        click(main, R.id.image_ystart);
        // The notice icon opens a dialog whose right button leads to MoreNoticeActivity.
        click(ShadowDialog.getLatestDialog(), R.id.tv_right_notice);
        MoreNoticeActivity notice = start(MoreNoticeActivity.class, next(main));
        for (int menu : new int[]{R.id.tv_menu_1, R.id.tv_menu_2, R.id.tv_menu_3, R.id.tv_menu_4}) {
            click(notice, menu);
            MoreNoticeInfoActivity info = start(MoreNoticeInfoActivity.class, next(notice));
            assertTrue(shows(info.getWindow().getDecorView(), text(notice, menu))); // its title
            click(info, R.id.tv_left_back);
            assertTrue(info.isFinishing());
        }
        click(notice, R.id.tv_left_back);
        assertTrue(notice.isFinishing());

        click(main, R.id.navigation_xiguan);
        // Idling commits the tab's fragment transaction so that cl_shuiguo exists before it is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        click(main, R.id.cl_shuiguo);
        click(ShadowDialog.getLatestDialog(), R.id.tv_right_notice);
        MoreNoticeInfoActivity page5 = start(MoreNoticeInfoActivity.class, next(main));
        assertTrue(shows(page5.getWindow().getDecorView(), "使用说明"));
        click(page5, R.id.tv_left_back);
        assertTrue(page5.isFinishing());
    }
}
