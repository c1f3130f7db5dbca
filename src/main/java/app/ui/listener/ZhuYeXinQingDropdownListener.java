/*
 * Opens the fragment's moodPopup at the clicked view, turning the dp offsets into pixels through
 * DisplayUtil.dp2px on every tap.
 */
package app.ui.listener;

import android.view.View;

import app.util.DisplayUtil;

import selritra.pailuanqi.jisuan.fragment.ZhuYeFragment;

public class ZhuYeXinQingDropdownListener implements View.OnClickListener {

    public final ZhuYeFragment fragment;

    public ZhuYeXinQingDropdownListener(ZhuYeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The positive x offset shifts the popup right while the negative y offset lifts it; at
     * density 2 that is 24 px right and 200 px up.
     */
    @Override
    public void onClick(View v) {
        // Anchors moodPopup below v, with offsets of 12 and minus 100 in dp.
        fragment.moodPopup.showAsDropDown(v, DisplayUtil.dp2px(fragment.context, 12.0F), -DisplayUtil.dp2px(fragment.context, 100.0F));
    }
}
