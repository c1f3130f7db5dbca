/*
 * Forwards each click to XiGuanFragment.showInfoDialog with code 2, the fruit title and icon, and
 * fruitList as read at click time.
 */
package app.ui.listener;

import android.view.View;

import com.qiyin.selritra.R;

import selritra.pailuanqi.jisuan.fragment.XiGuanFragment;

public class XiGuanFruitListener implements View.OnClickListener{
    public final XiGuanFragment fragment;

    public XiGuanFruitListener(XiGuanFragment fragment)
    {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        XiGuanFragment.showInfoDialog(fragment, 2,"水果",R.drawable.s_xiguan_shuiguo_,fragment.fruitList);
    }
}
