/*
 * Opens XiGuanFragment's info dialog for the early-sleep habit. It passes 7, the title 早睡, the
 * icon_zq_pre drawable and the fragment's sleepList.
 */
package app.ui.listener;

import android.view.View;

import com.qiyin.selritra.R;

import selritra.pailuanqi.jisuan.fragment.XiGuanFragment;

public class XiGuanSleepListener implements View.OnClickListener {

    public final XiGuanFragment fragment;

    public XiGuanSleepListener(XiGuanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        XiGuanFragment.showInfoDialog(fragment, 7, "早睡", R.drawable.icon_zq_pre, fragment.sleepList);
    }
}
