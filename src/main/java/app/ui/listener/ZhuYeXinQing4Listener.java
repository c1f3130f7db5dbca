/*
 * Click handler tied to one ZhuYeFragment; each click calls saveXinQing with the fixed option 4
 * and true as its second argument.
 */
package app.ui.listener;

import android.view.View;

import selritra.pailuanqi.jisuan.fragment.ZhuYeFragment;

public class ZhuYeXinQing4Listener implements View.OnClickListener {

    public final ZhuYeFragment fragment;

    public ZhuYeXinQing4Listener(ZhuYeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Mood option 4 saves mood value 4.
        fragment.saveXinQing(4, true);
    }
}
