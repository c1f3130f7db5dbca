/*
 * Application object that publishes itself as the static instance, owns the list of open
 * activities kept by BaseActivity, sets up LitePal and creates a CrashHandler when none exists.
 */
package selritra.pailuanqi.jisuan.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import androidx.multidex.MultiDex;

import app.util.CrashHandler;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.LitePalApplication;

public class BaseApp extends LitePalApplication {
    public final List<Activity> activities = new ArrayList<>();
    @SuppressLint("StaticFieldLeak")
    public static BaseApp instance;
    /**
     * new Handler() binds to the looper of the thread that first initializes this class.
     */
    public static Handler handler = new Handler();

    @Override
    @SuppressLint("CommitPrefEdits")
    public void onCreate() {
        super.onCreate();
        instance = this;
        LitePal.initialize(this);
        // The null check under the class lock leaves an existing CrashHandler in place.
        synchronized (CrashHandler.class) {
            if (CrashHandler.instance == null) {
                CrashHandler.instance = new CrashHandler(this);
            }
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        //解决方法数超限制
        MultiDex.install(this);
    }

    /**
     * Setting instance here as well makes it available before onCreate, for example during
     * attachBaseContext.
     */
    public BaseApp() {
        instance = this;
    }

}
