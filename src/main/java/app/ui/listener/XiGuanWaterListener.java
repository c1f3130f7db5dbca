/*
 * Forwards each click to XiGuanFragment.showInfoDialog with code 3, the water title and icon, and
 * waterList as read at click time.
 */
package app.ui.listener;

import android.view.View;

import com.qiyin.selritra.R;

import selritra.pailuanqi.jisuan.fragment.XiGuanFragment;

public class XiGuanWaterListener implements View.OnClickListener{
    public final XiGuanFragment fragment;

    public XiGuanWaterListener(XiGuanFragment fragment)
    {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        XiGuanFragment.showInfoDialog(fragment,3,"喝水",R.drawable.s_xiguan_heshui_,fragment.waterList);
    }
}
