/*
 * Starts LoginActivity as the launcher does, accepts the agreement and follows the route to
 * LoadActivity; nextStarted is the polling helper that LaunchRoutingTest and SettingsTest use as
 * well.
 */
package selritra.pailuanqi.jisuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.qiyin.selritra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import selritra.pailuanqi.jisuan.activity.LoadActivity;
import selritra.pailuanqi.jisuan.activity.LoginActivity;

/** Starts the app as its launcher does; also the README's start example. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** Runs the main looper until the activity starts another one (the config fetch is on a pool thread). */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        // The loop runs up to 200 rounds with a 50 ms sleep in each, so it gives up after about 10
        // s. Each sleep gives the pool thread time, and idle() then runs whatever that thread
        // posted back to the main looper.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no activity started");
    }

    @Test
    public void firstStartShowsAgreementAndAcceptReachesSetup() throws Exception {
        // setup() runs the full create-start-resume sequence, so the agreement dialog is already
        // up.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.queding_Text).performClick();
        Intent next = nextStarted(login);
        assertEquals(LoadActivity.class.getName(), next.getComponent().getClassName());
        // Building LoadActivity from the started intent shows that the route's target really
        // starts.
        Activity reached = Robolectric.buildActivity(LoadActivity.class, next).setup().get();
        System.out.println("Started LoginActivity, accepted the agreement, reached " + reached.getLocalClassName());
    }
}
