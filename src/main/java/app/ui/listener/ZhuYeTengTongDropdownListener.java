/*
 * Shows fragment.tengtongPopup anchored below the clicked view, with x and y offsets from
 * DisplayUtil.dp2px of 52 and 120, negated so the popup shifts left and up.
 */
package app.ui.listener;

import android.view.View;

import app.util.DisplayUtil;

import selritra.pailuanqi.jisuan.fragment.ZhuYeFragment;

public class ZhuYeTengTongDropdownListener implements View.OnClickListener {
    public final ZhuYeFragment fragment;

    public ZhuYeTengTongDropdownListener(ZhuYeFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.tengtongPopup.showAsDropDown(view, -DisplayUtil.dp2px(fragment.context, 52.0F), -DisplayUtil.dp2px(fragment.context, 120.0F));
    }
}
