/*
 * Click handler tied to one ZhuYeFragment; each click calls saveXinQing with the fixed option 1
 * and true as its second argument.
 */
package app.ui.listener;

import android.view.View;

import selritra.pailuanqi.jisuan.fragment.ZhuYeFragment;

public class ZhuYeXinQing1Listener implements View.OnClickListener {

    public final ZhuYeFragment fragment;

    public ZhuYeXinQing1Listener(ZhuYeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Mood option 1 saves mood value 1.
        fragment.saveXinQing(1, true);
    }
}
