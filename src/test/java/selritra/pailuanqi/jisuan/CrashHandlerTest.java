/*
 * Checks that the process's uncaught-exception handler is CrashHandler.instance. For a crash on
 * the test thread, the handler should write a log under external storage's anquanqi/crash holding
 * the app version and the exception, show a toast with the message, and pass the throwable on to
 * defaultHandler. The test swaps defaultHandler for a recorder and restores it in finally.
 */
package selritra.pailuanqi.jisuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.util.CrashHandler;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void uncaughtExceptionWritesLogToastsAndHandsOn() throws Exception {
        // BaseApp installed it as the process's handler
        Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
        assertSame(CrashHandler.instance, installed);
        Throwable[] handedOn = new Throwable[1];
        // The earlier handler is kept so the finally block can put it back for later tests.
        Thread.UncaughtExceptionHandler previous = CrashHandler.instance.defaultHandler;
        // Recording into handedOn shows what is passed on, and keeps the crash from reaching the
        // earlier handler.
        CrashHandler.instance.defaultHandler = (thread, e) -> handedOn[0] = e;
        try {
            IllegalStateException crash = new IllegalStateException("boom in test");
            // Calls the handler directly on the test thread, where the toast can be shown.
            installed.uncaughtException(Thread.currentThread(), crash);

            // The test reads the first file that listFiles returns.
            File[] logs = new File(Environment.getExternalStorageDirectory(), "anquanqi/crash").listFiles();
            String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
            assertTrue(log.contains("App Version: 1.0_1"));
            assertTrue(log.contains("IllegalStateException: boom in test"));
            assertEquals("很抱歉，程序出错，即将退出:\r\nboom in test", ShadowToast.getTextOfLatestToast());
            assertSame(crash, handedOn[0]);

            // A worker thread has no Looper for the toast: the crash is still handed on.
            IllegalStateException workerCrash = new IllegalStateException("boom in worker");
            Thread worker = new Thread(() -> installed.uncaughtException(Thread.currentThread(), workerCrash));
            worker.start();
            worker.join();
            // handedOn now holds the worker's throwable, so the handler passed it on even without
            // a toast.
            assertSame(workerCrash, handedOn[0]);
        } finally {
            CrashHandler.instance.defaultHandler = previous;
        }
    }
}
