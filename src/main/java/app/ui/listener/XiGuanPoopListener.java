/*
 * Forwards each click to XiGuanFragment.showInfoDialog with code 5, the poop title and icon, and
 * toiletList as read at click time.
 */
package app.ui.listener;

import android.view.View;

import com.qiyin.selritra.R;

import selritra.pailuanqi.jisuan.fragment.XiGuanFragment;

public class XiGuanPoopListener implements View.OnClickListener {
    public final XiGuanFragment fragment;

    public XiGuanPoopListener(XiGuanFragment fragment)
    {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        XiGuanFragment.showInfoDialog(fragment,5,"便便",R.drawable.s_xiguan_bianbian_,fragment.toiletList);
    }
}
