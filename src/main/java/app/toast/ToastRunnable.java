/*
 * Shows text through the shared toast in ToastHolder. It reuses that toast by swapping its text,
 * so a new message replaces the current one instead of stacking. It does nothing when toasts are
 * disabled or BaseApp has no instance.
 */
package app.toast;

import android.widget.Toast;

import selritra.pailuanqi.jisuan.base.BaseApp;

public final class ToastRunnable implements Runnable {

    public final String text;
    public final int duration;

    public ToastRunnable(String text, int duration) {
        this.text = text;
        this.duration = duration;
    }

    @Override
    public void run() {
        if (!ToastHolder.enabled)
            return;
        if (BaseApp.instance == null) {
            return;
        }
        // duration only takes effect when a toast is created here; a reused toast keeps the length
        // it was made with.
        if (ToastHolder.toast == null) {
            ToastHolder.toast = Toast.makeText(BaseApp.instance, text, duration);
        } else {
            ToastHolder.toast.setText(text);
        }
        ToastHolder.toast.show();
    }
}
