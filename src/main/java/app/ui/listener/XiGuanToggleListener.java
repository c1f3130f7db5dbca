/*
 * Forwards each click to XiGuanFragment.showDatePicker, exactly as XiGuanOpenListener does, for
 * the fragment given at construction.
 */
package app.ui.listener;

import android.view.View;

import selritra.pailuanqi.jisuan.fragment.XiGuanFragment;

public class XiGuanToggleListener implements View.OnClickListener {
    public final XiGuanFragment fragment;

    public XiGuanToggleListener(XiGuanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        XiGuanFragment.showDatePicker(fragment);
    }
}
