/*
 * Shows fragment.liuliangPopup anchored below the clicked view, with x and y offsets from
 * DisplayUtil.dp2px of 40 and 120, negated so the popup shifts left and up.
 */
package app.ui.listener;

import android.view.View;

import app.util.DisplayUtil;

import selritra.pailuanqi.jisuan.fragment.ZhuYeFragment;

public class ZhuYeLiuLiangDropdownListener implements View.OnClickListener {
    public final ZhuYeFragment fragment;

    public ZhuYeLiuLiangDropdownListener(ZhuYeFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.liuliangPopup.showAsDropDown(view, -DisplayUtil.dp2px(fragment.context, 40.0F), -DisplayUtil.dp2px(fragment.context, 120.0F));
    }
}
