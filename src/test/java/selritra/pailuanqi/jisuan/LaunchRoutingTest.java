/*
 * Tests LoginActivity's start: the agreement dialog, applying a remote config array, the
 * SplashAdRunnable step and the activity it routes to. applyRemoteConfig and the splash step write
 * to SharedPreferences (read through PreferenceHelper) and to static fields on AdHelper,
 * ZhuYeFragment, FullScreenVideoLoader, ExpressAdManager and AdSdkState, and the tests assert on
 * those. resetStatics puts the statics back after each test so one test's config cannot leak into
 * the next. The database picks the route: with no setting row it is LoadActivity, with a
 * YueJingSetting it is MainActivity, and with a MiMa password row as well it is LogActivity.
 */
package selritra.pailuanqi.jisuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.qiyin.selritra.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ads.ExpressAdManager;
import app.ads.FullScreenVideoLoader;
import app.launch.SplashAdRunnable;
import app.util.PreferenceHelper;
import sdk.ads.tt.core.init.state.AdSdkState;
import selritra.pailuanqi.jisuan.activity.LoadActivity;
import selritra.pailuanqi.jisuan.activity.LogActivity;
import selritra.pailuanqi.jisuan.activity.LoginActivity;
import selritra.pailuanqi.jisuan.activity.MainActivity;
import selritra.pailuanqi.jisuan.activity.WebActivity;
import selritra.pailuanqi.jisuan.adcommon.AdHelper;
import selritra.pailuanqi.jisuan.bean.MiMa;
import selritra.pailuanqi.jisuan.bean.YueJingSetting;
import selritra.pailuanqi.jisuan.fragment.ZhuYeFragment;

/** Agreement, remote config, splash step and routing of LoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class LaunchRoutingTest {
    /**
     * Preference keys that applyRemoteConfig writes from an entry whose channel list includes this
     * build's channel; when the channel is not listed, each of them reads back as "" (the vivo
     * case below).
     */
    static final String[] CHANNEL_KEYS = {"check_info", "gdt_channel", "gdt_banner_channel", "tou_channel", "tou_banner_channel"};
    /**
     * One entry whose channel list includes xiaomi, the channel the other tests also configure. A
     * value such as "1xiaomi" is stored as it is, while "2huawei" names another channel and is
     * stored as "". The entry also sets chaping_chance 30, exit_chance 40 and exit_enable_delay
     * 900.
     */
    static final String CONFIG = "[{\"channel\":\"xiaomi,oppo\",\"gdt_channel\":\"0xiaomi\",\"tou_channel\":\"1xiaomi\","
            + "\"gdt_banner_channel\":\"2huawei\",\"tou_banner_channel\":\"3xiaomi\",\"gdt_splash_id\":\"gs\","
            + "\"toutiao_splash_id\":\"ts\",\"toutiao_app_key\":\"ta\",\"first_load_ad\":\"true\",\"home_book_url\":\"http://book.example/\","
            + "\"chaping_chance\":30,\"exit_chance\":40,\"exit_enable_delay\":900}]";

    @After
    public void resetStatics() {
        // These statics outlive each activity; without the reset a later test would see ids, the
        // AdHelper instance and chances left by an earlier config.
        AdHelper.gdtSplashId = AdHelper.ttAppId = AdHelper.gdtAppId = null;
        AdHelper.ttSplashId = AdHelper.gdtBannerId = AdHelper.ttBannerId = null;
        AdHelper.instance = null;
        AdSdkState.initialized = false;
        ZhuYeFragment.bookUrl = null;
        // These are the same values MainScreenTest resets these fields to.
        FullScreenVideoLoader.loadState = -1;
        ExpressAdManager.loadState = -1;
        ExpressAdManager.maxHeight = 500;
    }

    /** A first start: the agreement dialog is up and the config step has not begun. */
    static LoginActivity firstStart() {
        // No isShowXieYiDialog flag is stored yet, so the built activity shows the agreement
        // instead of going on.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * getNextStartedActivity takes the intent off the shadow's queue, so each call reports the
     * next start or null when there is none.
     */
    static String started(LoginActivity login) {
        Intent next = shadowOf(login).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void agreementCannotBeCancelledAndIsAskedOnce() throws Exception {
        LoginActivity login = firstStart();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The back press is ignored because the dialog cannot be cancelled.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        // Accepting stores isShowXieYiDialog=true in the userinfo preferences, and the next start
        // reads that flag to skip the dialog.
        dialog.findViewById(R.id.queding_Text).performClick();
        assertTrue(login.getSharedPreferences("userinfo", 0).getBoolean("isShowXieYiDialog", false));

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The second start shows no dialog of its own, so the list of shown dialogs still holds
        // only the first one.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // Both starts go on through the (failing) config fetch to routing; wait for both.
        assertEquals(LoadActivity.class.getName(), LaunchTest.nextStarted(login).getComponent().getClassName());
        assertEquals(LoadActivity.class.getName(), LaunchTest.nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void declineClosesTheApp() {
        LoginActivity login = firstStart();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Declining finishes the activity and never writes the flag, so the next start asks again.
        dialog.findViewById(R.id.left_Text).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(login.isFinishing());
        assertFalse(login.getSharedPreferences("userinfo", 0).contains("isShowXieYiDialog"));
    }

    @Test
    public void privacyLinkOpensWebPage() {
        LoginActivity login = firstStart();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_message);
        Spanned text = (Spanned) message.getText();
        // The message text carries clickable spans; the first one covers the bracketed title
        // checked below.
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《隐私协议》", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        // The click starts WebActivity with the page address in the "url" extra.
        spans[0].onClick(message);
        Intent web = shadowOf(login).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://files.example/app/privacy.html", web.getStringExtra("url"));
    }

    @Test
    public void configForThisChannelSetsKeysAndIds() {
        LoginActivity login = firstStart();
        // An old value is seeded so the assertion below shows that the config overwrites it with
        // "" and does not leave it alone.
        PreferenceHelper.putString(login, "gdt_banner_channel", "old");
        login.applyRemoteConfig(CONFIG);
        // check_info takes the entry's channel list itself.
        assertEquals("xiaomi,oppo", PreferenceHelper.getString2(login, "check_info"));
        assertEquals("1xiaomi", PreferenceHelper.getString2(login, "tou_channel"));
        // "2huawei" names a channel other than this build's, so the key is blanked.
        assertEquals("", PreferenceHelper.getString2(login, "gdt_banner_channel"));
        assertEquals("gs", AdHelper.gdtSplashId);
        assertEquals("ts", PreferenceHelper.getString2(login, "toutiao_splash_id"));
        assertEquals("ta", AdHelper.ttAppId);
        assertTrue(login.firstLoadAd);
        assertEquals("http://book.example/", ZhuYeFragment.bookUrl);
        // chaping_chance, exit_chance and exit_enable_delay go into these three statics: 30, 40
        // and 900.
        assertEquals(30, FullScreenVideoLoader.loadState);
        assertEquals(40, ExpressAdManager.loadState);
        assertEquals(900, ExpressAdManager.maxHeight);

        // The id is cleared so the next assertion shows that the vivo config sets no splash id.
        AdHelper.gdtSplashId = null;
        // Replacing every xiaomi with vivo takes this build's channel out of the list, so each
        // channel key becomes "" and the ids stay unset.
        login.applyRemoteConfig(CONFIG.replace("xiaomi", "vivo"));
        for (String key : CHANNEL_KEYS) {
            assertEquals("", PreferenceHelper.getString2(login, key));
        }
        assertNull(AdHelper.gdtSplashId);
    }

    @Test
    public void noSettingRoutesAtOnceToSetup() {
        LoginActivity login = firstStart();
        // With no setting row, run() starts LoadActivity by itself, without any idling of the
        // looper.
        new SplashAdRunnable(login).run();
        assertEquals(LoadActivity.class.getName(), started(login));
    }

    @Test
    public void splashAsksChosenNetworkThenTheOtherOnceThenRoutes() {
        LoginActivity login = firstStart();
        login.applyRemoteConfig(CONFIG);
        new SplashAdRunnable(login).run();
        // The callback the app set is wrapped, so the test records each network result and still
        // passes it on.
        final AdHelper.AdResultCallback app = AdHelper.instance.resultCallback;
        final List<String> results = new ArrayList<>();
        AdHelper.instance.resultCallback = (network, message, what) -> {
            results.add(network + ": " + message);
            app.onResult(network, message, what);
        };
        // Nothing is started until the main looper delivers the ad answers.
        assertNull(started(login));
        shadowOf(Looper.getMainLooper()).idle();
        // One no-ad result from the gdt splash arrives before the route to LoadActivity; the code
        // in it is checked as it stands.
        assertEquals("[gdtSplash: onNoAD code = 5004]", results.toString());
        assertEquals(LoadActivity.class.getName(), started(login));
    }

    @Test
    public void finishedSetupRoutesToMainAndPasswordToLock() {
        // A YueJingSetting with key "3" counts as finished setup; the first-run test in
        // SettingsTest shows setup saving that key.
        YueJingSetting setting = new YueJingSetting();
        setting.setKey("3");
        setting.save();
        LoginActivity login = firstStart();
        new SplashAdRunnable(login).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), started(login));

        // A MiMa password row added on top of the setting sends the next start to the lock screen
        // instead of main.
        MiMa miMa = new MiMa();
        miMa.setPassword("123456");
        miMa.save();
        LoginActivity locked = firstStart();
        new SplashAdRunnable(locked).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LogActivity.class.getName(), started(locked));
    }
}
