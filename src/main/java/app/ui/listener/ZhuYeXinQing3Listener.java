/*
 * Click handler tied to one ZhuYeFragment; each click calls saveXinQing with the fixed option 3
 * and true as its second argument.
 */
package app.ui.listener;

import android.view.View;

import selritra.pailuanqi.jisuan.fragment.ZhuYeFragment;

public class ZhuYeXinQing3Listener implements View.OnClickListener {

    public final ZhuYeFragment fragment;

    public ZhuYeXinQing3Listener(ZhuYeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Mood option 3 saves mood value 3.
        fragment.saveXinQing(3, true);
    }
}
