/*
 * Forwards each click to XiGuanFragment.showInfoDialog with code 4, the exercise title and icon,
 * and exerciseList as read at click time.
 */
package app.ui.listener;

import android.view.View;

import com.qiyin.selritra.R;

import selritra.pailuanqi.jisuan.fragment.XiGuanFragment;

public class XiGuanExerciseListener implements View.OnClickListener {

    public final XiGuanFragment fragment;

    public XiGuanExerciseListener(XiGuanFragment xiGuanFragment) {
        fragment = xiGuanFragment;
    }

    @Override
    public void onClick(View v) {
        XiGuanFragment.showInfoDialog(fragment,4,"运动",R.drawable.s_xiguan_yundong_,fragment.exerciseList);
    }
}
