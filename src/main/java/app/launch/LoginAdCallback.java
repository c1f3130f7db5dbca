/*
 * Handles splash ad results on the login screen. A click or closed result sets resumeTaskPending.
 * A closed result that arrives while the activity is not resumed stops there, leaving the pending
 * flag for whatever code reads it. Every other case, including noAd, continues at once through
 * resetStoredCycles.
 */
package app.launch;

import selritra.pailuanqi.jisuan.activity.LoginActivity;
import selritra.pailuanqi.jisuan.adcommon.AdHelper;

public final class LoginAdCallback implements AdHelper.AdResultCallback {
    public final LoginActivity activity;

    public LoginAdCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(String key, Object error, int entryId) {
        if ("click".equals(error)) {
            activity.resumeTaskPending = true;
        } else {
            if ("closed".equals(error)) {
                activity.resumeTaskPending = true;
                // A close that arrives while resumed falls through and continues launch
                // immediately.
                if (!activity.resumed) {
                    return;
                }
            }
            activity.resetStoredCycles();
        }
    }
}
