package app.ui.listener;

import android.view.View;

import app.util.DisplayUtil;

import selritra.pailuanqi.jisuan.fragment.ZhuYeFragment;

public class ZhuYeXiGuanDropdownListener implements View.OnClickListener {

    public final ZhuYeFragment fragment;

    public ZhuYeXiGuanDropdownListener(ZhuYeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Anchors xiguanPopup below v, with offsets of minus 65 and minus 100 in dp.
        fragment.xiguanPopup.showAsDropDown(v, -DisplayUtil.dp2px(fragment.context, 65.0F), -DisplayUtil.dp2px(fragment.context, 100.0F));
    }
}
