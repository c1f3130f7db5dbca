/*
 * Opens XiGuanFragment's info dialog for the early-rising habit. It passes 6, the title 早起, the
 * icon_zq_pre drawable and the fragment's wakeList.
 */
package app.ui.listener;

import android.view.View;

import com.qiyin.selritra.R;

import selritra.pailuanqi.jisuan.fragment.XiGuanFragment;

public class XiGuanEarlyListener implements View.OnClickListener {

    public final XiGuanFragment fragment;

    public XiGuanEarlyListener(XiGuanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        XiGuanFragment.showInfoDialog(fragment, 6, "早起", R.drawable.icon_zq_pre, fragment.wakeList);
    }
}
