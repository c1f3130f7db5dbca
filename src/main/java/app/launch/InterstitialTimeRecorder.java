/*
 * Ad result callback that saves the current time, formatted with the main activity's dateFormat,
 * under the preference key last_chaping_time when the result is close.
 */
package app.launch;

import java.util.Date;

import app.util.PreferenceHelper;
import selritra.pailuanqi.jisuan.activity.MainActivity;
import selritra.pailuanqi.jisuan.adcommon.AdHelper;

public final class InterstitialTimeRecorder implements AdHelper.AdResultCallback {
    public final MainActivity activity;

    public InterstitialTimeRecorder(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(String key, Object error, int entryId) {
        // Only the exact string close counts; results such as closed or click leave the stored
        // time unchanged.
        if (error.equals("close")) {
            Date date = new Date();
            PreferenceHelper.putString(activity, "last_chaping_time", activity.dateFormat.format(date));
        }
    }
}
