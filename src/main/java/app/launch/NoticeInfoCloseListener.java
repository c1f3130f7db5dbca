/*
 * Click handler that finishes the MoreNoticeInfoActivity it was built with.
 */
package app.launch;

import android.view.View;

import selritra.pailuanqi.jisuan.activity.MoreNoticeInfoActivity;

public class NoticeInfoCloseListener implements View.OnClickListener {

    public final MoreNoticeInfoActivity activity;

    public NoticeInfoCloseListener(MoreNoticeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
