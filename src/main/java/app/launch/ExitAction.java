package app.launch;

import android.app.Activity;

import selritra.pailuanqi.jisuan.base.BaseApp;

/** Closes the app: finishes every activity that BaseActivity recorded. */
public final class ExitAction implements Runnable {
    public static final ExitAction INSTANCE = new ExitAction();

    @Override
    public void run() {
        for (Activity activity : BaseApp.instance.activities) {
            activity.finish();
        }
        BaseApp.instance.activities.clear();
    }
}
