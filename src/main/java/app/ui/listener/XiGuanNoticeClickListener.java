/*
 * Click handler that starts MoreNoticeInfoActivity from the habit fragment, building the Intent
 * from the fragment's context; the clicked view plays no part.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import selritra.pailuanqi.jisuan.activity.MoreNoticeInfoActivity;
import selritra.pailuanqi.jisuan.fragment.XiGuanFragment;

public class XiGuanNoticeClickListener implements View.OnClickListener {
    public final XiGuanFragment fragment;

    public XiGuanNoticeClickListener(XiGuanFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.startActivity(new Intent(fragment.getContext(), MoreNoticeInfoActivity.class));
    }
}
