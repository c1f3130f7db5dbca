/*
 * Picks the next screen after the login step and finishes the login activity so that Back does not
 * return to it. A non-empty checkCode opens LogActivity with the password extra "2". Otherwise, a
 * mode of "3" opens MainActivity and any other mode opens LoadActivity.
 */
package app.launch;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import selritra.pailuanqi.jisuan.activity.LoadActivity;
import selritra.pailuanqi.jisuan.activity.LogActivity;
import selritra.pailuanqi.jisuan.activity.LoginActivity;
import selritra.pailuanqi.jisuan.activity.MainActivity;

public final class LaunchRedirect implements Runnable {
    public final LoginActivity activity;
    public final String checkCode;
    public final String mode;

    public LaunchRedirect(LoginActivity activity, String checkCode, String mode) {
        this.activity = activity;
        this.checkCode = checkCode;
        this.mode = mode;
    }

    @Override
    public final void run() {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(checkCode)) {
            intent.setClass(activity, LogActivity.class);
            intent.putExtra("password", "2");
        } else {
            Class<?> targetClass;
            // When checkCode is empty, mode must be non-null, because equals is called on it.
            if (!mode.equals("3")) {
                Log.e("key=3","this is s test for test");
                targetClass = LoadActivity.class;
            } else {
                targetClass = MainActivity.class;
                Log.e("else","test else");
            }
            intent.setClass(activity, targetClass);
        }
        activity.startActivity(intent);
        activity.finish();
    }
}
