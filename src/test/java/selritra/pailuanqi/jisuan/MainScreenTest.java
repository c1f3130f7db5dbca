/*
 * Tests MainActivity's bottom tabs, back and exit handling, and the interstitial, exit and banner
 * ads it asks for. Ad behaviour is set in two ways: config applies a remote config entry for the
 * xiaomi channel through LoginActivity, and tests also set statics on ExpressAdManager,
 * FullScreenVideoLoader and AdSdkState directly. resetAdState clears those statics around each
 * test. open builds a set-up MainActivity through HomeCalendarTest. Time only moves when idleFor
 * is called, so each delay is tested by idling a chosen number of milliseconds.
 */
package selritra.pailuanqi.jisuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qiyin.selritra.R;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ads.ExpressAdManager;
import app.ads.FullScreenVideoLoader;
import app.util.PreferenceHelper;
import sdk.ads.tt.core.init.state.AdSdkState;
import selritra.pailuanqi.jisuan.activity.LoginActivity;
import selritra.pailuanqi.jisuan.activity.MainActivity;
import selritra.pailuanqi.jisuan.activity.MoreNoticeActivity;
import selritra.pailuanqi.jisuan.base.BaseApp;

/** MainActivity: tabs, back/exit, and the ads it starts (the stand-ins answer every load "no ad"). */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * It runs both before and after each test, so each test starts from cleared statics whatever
     * ran earlier, and leaves them cleared.
     */
    @Before
    @After
    public void resetAdState() {
        ExpressAdManager.loadState = -1;
        ExpressAdManager.codeId = null;
        ExpressAdManager.gdtPosId = null;
        ExpressAdManager.maxHeight = 500;
        ExpressAdManager.lastLoadTime = 0;
        FullScreenVideoLoader.loadState = -1;
        FullScreenVideoLoader.codeId = null;
        FullScreenVideoLoader.placementId = null;
        FullScreenVideoLoader.interstitialAd = null;
        AdSdkState.initialized = false;
    }

    /** The remote config as LoginActivity applies it, for this build's channel. */
    private static void config(String entries) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).create().get();
        // entries is a fragment of JSON members pasted after the channel, such as
        // "\"exit_chance\":50", and xiaomi matches this build, so every key in it is applied.
        login.applyRemoteConfig("[{\"channel\":\"xiaomi\"," + entries + "}]");
    }

    private static void idle(long ms) {
        // idleFor moves the paused clock on by ms and runs the tasks that fall due; idle(0) runs
        // only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A set-up user: a period ten days ago, so MainActivity is the normal screen. */
    private static MainActivity open() {
        MainActivity main = (MainActivity) HomeCalendarTest.open(10, 28).getActivity();
        idle(200); // the interstitial is asked for 100 ms after start; every "no ad" answer is delivered
        return main;
    }

    private static void back(Activity activity) {
        // A down event and then an up event make one press; idle(0) then runs whatever the handler
        // posted.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(0);
    }

    @Test
    public void bottomNavigationSwitchesTabsAndKeepsTheirState() {
        MainActivity main = open();
        TextView month = main.homeFragment.getView().findViewById(R.id.time_local);
        // The home calendar moves on one month so the test can check that the home tab keeps that
        // month after leaving and coming back.
        main.homeFragment.getView().findViewById(R.id.next).performClick();
        String shownMonth = month.getText().toString();
        View statsView = null;
        int[] tabs = {R.id.navigation_tongji, R.id.navigation_fenxi, R.id.navigation_xiguan};
        for (int i = 0; i < tabs.length; i++) {
            main.bottomNav.findViewById(tabs[i]).performClick();
            idle(0);
            // fragments[1..3] follow the tab order; the home fragment stays in the manager,
            // hidden.
            assertTrue(main.fragments[i + 1].isVisible());
            assertTrue(main.homeFragment.isHidden());
            if (i == 0) {
                statsView = main.statsFragment.getView();
            }
        }
        main.bottomNav.findViewById(R.id.navigation_tongji).performClick();
        idle(0);
        // Getting the same view object back shows the stats fragment was hidden and shown again,
        // not created anew.
        assertSame(statsView, main.statsFragment.getView());
        main.bottomNav.findViewById(R.id.navigation_zhuye).performClick();
        idle(0);
        assertTrue(main.homeFragment.isVisible());
        assertTrue(main.statsFragment.isHidden());
        assertEquals(shownMonth, month.getText().toString());
    }

    @Test
    public void recreatedMainIsTheOnlyOneKept() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().bottomNav.findViewById(R.id.navigation_fenxi).performClick();
        idle(0);
        controller.recreate(); // as when the screen turns
        MainActivity main = controller.get();
        // Only the new activity is in BaseApp's list, so the destroyed one took itself out.
        assertEquals(Arrays.asList(main), BaseApp.instance.activities);
        // it starts again on the home tab, with no saved tab shown over it
        assertEquals(Arrays.asList(main.homeFragment), main.getSupportFragmentManager().getFragments());
        assertEquals(R.id.navigation_zhuye, main.bottomNav.getSelectedItemId());
    }

    @Test
    public void withoutExitAdBackTwiceWithinTwoSecondsClosesEveryActivity() {
        MainActivity main = open();
        // A second activity lets the test check that exiting closes all listed activities, not
        // only main.
        MoreNoticeActivity other = Robolectric.buildActivity(MoreNoticeActivity.class).setup().get();
        back(main);
        assertEquals("再按一次返回桌面", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // ExpressAdManager.lastLoadTime serves as the time of the first press: moving it back 2001
        // ms puts the next press outside the 2000 ms window, so that press counts as a first one
        // again.
        ExpressAdManager.lastLoadTime -= 2001; // as if the second press came after 2 s
        // The toast log is reset so the assertion sees this press's toast and not the earlier one.
        ShadowToast.reset();
        back(main);
        assertEquals("再按一次返回桌面", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // This third press comes within the window of the second, so it finishes main and the
        // other activity.
        back(main);
        assertTrue(main.isFinishing());
        assertTrue(other.isFinishing());
    }

    @Test
    public void withExitAdBackShowsDialogWhoseConfirmWaitsForTheDelay() {
        // With an exit chance and both exit ids configured, back shows a dialog instead of the
        // toast.
        config("\"exit_chance\":50,\"tou_exit_id\":\"t-exit\",\"gdt_exit_id\":\"g-exit\",\"exit_enable_delay\":1000");
        MainActivity main = open();
        long pressed = SystemClock.uptimeMillis(); // showing the dialog moves the clock on by some frames
        back(main);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView confirm = dialog.findViewById(R.id.confirm);
        assertFalse(confirm.isEnabled());
        int disabledColor = confirm.getCurrentTextColor();
        // This idles to 1 ms short of 1000 ms after the press: 999 − (now − pressed) subtracts the
        // frames already spent, so confirm is still disabled.
        idle(pressed + 999 - SystemClock.uptimeMillis());
        assertFalse(confirm.isEnabled());
        // Another 100 ms passes the 1000 ms exit_enable_delay, and confirm becomes enabled with a
        // different text colour.
        idle(100);
        assertTrue(confirm.isEnabled());
        assertNotEquals(disabledColor, confirm.getCurrentTextColor());
        // the exit ad loaded at start had no ad from either network: the dialog shows none
        assertEquals(View.GONE, dialog.findViewById(R.id.ad2).getVisibility());
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        back(main);
        dialog = ShadowDialog.getLatestDialog();
        // Waiting out the full delay enables confirm, so the click dismisses the dialog and
        // finishes main.
        idle(1000);
        dialog.findViewById(R.id.confirm).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void interstitialChosenByChanceAndItsCloseRecordsTime() throws Exception {
        // a chance below 0 (but not -1, which turns it off) never draws the TT video: GDT's interstitial is asked
        config("\"chaping_chance\":-2,\"chaping_gdt_id\":\"g-cp\",\"chaping_toutiao_id\":\"t-cp\"");
        MainActivity main = open();
        // The gdt interstitial object was built, and nothing opened or closed because of it.
        assertNotNull(FullScreenVideoLoader.interstitialAd);
        assertFalse(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
        // last_chaping_time stays unset until the ad is closed.
        assertNull(PreferenceHelper.getString2(main, "last_chaping_time"));
        // the SDK closing a shown ad calls the listener the app passed
        Field field = UnifiedInterstitialAD.class.getDeclaredField("listener");
        field.setAccessible(true);
        ((UnifiedInterstitialADListener) field.get(FullScreenVideoLoader.interstitialAd)).onADClosed();
        // Closing stores today's date in yyyy-MM-dd form.
        assertEquals(LocalDate.now().toString("yyyy-MM-dd"), PreferenceHelper.getString2(main, "last_chaping_time"));

        // Clearing the field lets the next assertion show that this start built no new
        // interstitial.
        FullScreenVideoLoader.interstitialAd = null;
        FullScreenVideoLoader.loadState = 100; // always the TT video
        MainActivity again = open();
        assertNull(FullScreenVideoLoader.interstitialAd);
        assertFalse(again.isFinishing());
    }

    @Test
    public void homeBannerChosenByChannelWeights() {
        // With only gdt_banner_channel set for this channel, the home tab puts a UnifiedBannerView
        // into ad2.
        config("\"gdt_banner_channel\":\"1xiaomi\"");
        ViewGroup ad = open().homeFragment.getView().findViewById(R.id.ad2);
        assertTrue(ad.getChildAt(0) instanceof UnifiedBannerView);
        assertEquals(View.GONE, ad.getVisibility()); // no ad: it stays hidden

        config("\"tou_banner_channel\":\"1xiaomi\"");
        // Marking the tt SDK as initialized lets the tt banner path run.
        AdSdkState.initialized = true;
        ad = open().homeFragment.getView().findViewById(R.id.ad2);
        assertEquals(0, ad.getChildCount()); // no GDT banner; TT's no-ad leaves the layout empty
    }
}
