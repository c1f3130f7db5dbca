/*
 * Finishes MoreNoticeActivity on any click, returning to the previous screen in the task; it holds
 * no other state.
 */
package app.launch;

import android.view.View;

import selritra.pailuanqi.jisuan.activity.MoreNoticeActivity;

public class MoreNoticeCloseClickListener implements View.OnClickListener {
    public final MoreNoticeActivity activity;

    public MoreNoticeCloseClickListener(MoreNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
