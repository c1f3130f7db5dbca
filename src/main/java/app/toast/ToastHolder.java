/*
 * Keeps one app-wide toast, built from BaseApp.instance at class load, and a switch that turns
 * toasts on or off.
 */
package app.toast;

import android.widget.Toast;

import selritra.pailuanqi.jisuan.base.BaseApp;

public class ToastHolder {

    public static Toast toast;
    public static boolean enabled;

    static {
        toast = Toast.makeText(BaseApp.instance, "", Toast.LENGTH_SHORT);
        enabled = true;
    }
}
