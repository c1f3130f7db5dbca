/*
 * Forwards each click to XiGuanFragment.showInfoDialog with code 1, the breakfast title and icon,
 * and breakfastList as read at click time.
 */
package app.ui.listener;

import android.view.View;

import com.qiyin.selritra.R;

import selritra.pailuanqi.jisuan.fragment.XiGuanFragment;

public class XiGuanBreakfastListener implements View.OnClickListener{
    public final XiGuanFragment fragment;

    public XiGuanBreakfastListener(XiGuanFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        XiGuanFragment.showInfoDialog(fragment,1,"早饭",R.drawable.s_xiguan_zaofan_,fragment.breakfastList);
    }
}
