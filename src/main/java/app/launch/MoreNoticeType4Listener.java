/*
 * Click handler that reuses MoreNoticeActivity's shared infoIntent. It overwrites the type extra
 * with the fourth notice layout's resource id and then starts the intent.
 */
package app.launch;

import android.view.View;

import com.qiyin.selritra.R;

import selritra.pailuanqi.jisuan.activity.MoreNoticeActivity;

public class MoreNoticeType4Listener implements View.OnClickListener {

    public final MoreNoticeActivity activity;

    public MoreNoticeType4Listener(MoreNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.infoIntent.putExtra("type", R.layout.layout_more_notice_info_4);
        activity.startActivity(activity.infoIntent);
    }
}
