/*
 * Routes a tap on a grid cell to ZhuYeFragment.selectDay, unless that cell's state in dayItems
 * marks it unselectable.
 */
package app.ui.listener;

import android.view.View;
import android.widget.AdapterView;

import selritra.pailuanqi.jisuan.fragment.ZhuYeFragment;

public class ZhuYeItemClickListener implements AdapterView.OnItemClickListener {
    public final ZhuYeFragment fragment;

    public ZhuYeItemClickListener(ZhuYeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // position indexes dayItems directly, so the adapter must list cells in the same order as
        // that list.
        int code = fragment.dayItems.get(position).state;
        // -1 and -2 mark cells that cannot be selected
        if (code != -1 && code != -2) {
            fragment.selectDay(position);
        }
    }
}
