/*
 * Forwards each click to XiGuanFragment.showDatePicker for the fragment held here;
 * XiGuanToggleListener makes the identical call.
 */
package app.ui.listener;

import android.view.View;

import selritra.pailuanqi.jisuan.fragment.XiGuanFragment;

public class XiGuanOpenListener implements View.OnClickListener {
    public final XiGuanFragment fragment;

    public XiGuanOpenListener(XiGuanFragment xiGuanFragment) {
        this.fragment = xiGuanFragment;
    }

    @Override
    public void onClick(View v) {
        XiGuanFragment.showDatePicker(fragment);
    }
}
