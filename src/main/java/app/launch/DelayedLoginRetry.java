/*
 * Clears the activity's resumed flag and then calls resetStoredCycles, the same call
 * LoginAdCallback makes once an ad result lets launch continue.
 */
package app.launch;

import selritra.pailuanqi.jisuan.activity.LoginActivity;

public final class DelayedLoginRetry implements Runnable {
    public final LoginActivity activity;

    public DelayedLoginRetry(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.resumed = false;
        activity.resetStoredCycles();
    }
}
