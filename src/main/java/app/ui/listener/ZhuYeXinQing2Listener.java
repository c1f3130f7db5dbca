/*
 * Click handler tied to one ZhuYeFragment; each click calls saveXinQing with the fixed option 2
 * and true as its second argument.
 */
package app.ui.listener;

import android.view.View;

import selritra.pailuanqi.jisuan.fragment.ZhuYeFragment;

public class ZhuYeXinQing2Listener implements View.OnClickListener {

    public final ZhuYeFragment fragment;

    public ZhuYeXinQing2Listener(ZhuYeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Mood option 2 saves mood value 2.
        fragment.saveXinQing(2, true);
    }
}
