/*
 * Opens LoadSetCycleAcitivity with isFinishMainPage set to true when this view is tapped.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import selritra.pailuanqi.jisuan.activity.LoadSetCycleAcitivity;
import selritra.pailuanqi.jisuan.fragment.ZhuYeFragment;

public class ZhuYeSetCycleListener implements View.OnClickListener  {
    public final ZhuYeFragment fragment;

    public ZhuYeSetCycleListener(ZhuYeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.fragment.context, LoadSetCycleAcitivity.class);
        intent.putExtra("isFinishMainPage", true);
        // Started from the host activity with request code 1000, so the result arrives in that
        // activity's onActivityResult, not the fragment's.
        this.fragment.getActivity().startActivityForResult(intent,1000);
    }
}
