/*
 * Shows fragment.yansePopup anchored below the clicked view, with x and y offsets from
 * DisplayUtil.dp2px of 100 and 120, negated so the popup shifts left and up.
 */
package app.ui.listener;

import android.view.View;

import app.util.DisplayUtil;

import selritra.pailuanqi.jisuan.fragment.ZhuYeFragment;

public class ZhuYeYanSeDropdownListener implements View.OnClickListener {
    public final ZhuYeFragment fragment;

    public ZhuYeYanSeDropdownListener(ZhuYeFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.yansePopup.showAsDropDown(view, -DisplayUtil.dp2px(fragment.context, 100.0F), -DisplayUtil.dp2px(fragment.context, 120.0F));
    }
}
