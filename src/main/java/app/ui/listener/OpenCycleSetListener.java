/*
 * Opens LoadSetCycleAcitivity with isFinishMainPage set to true and request code 1000. It starts
 * it from the hosting activity, so the result goes to that activity and not to this fragment.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import selritra.pailuanqi.jisuan.activity.LoadSetCycleAcitivity;
import selritra.pailuanqi.jisuan.fragment.ZhuYeFragment;

public class OpenCycleSetListener implements View.OnClickListener {

    public final ZhuYeFragment fragment;

    public OpenCycleSetListener(ZhuYeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.context, LoadSetCycleAcitivity.class);
        intent.putExtra("isFinishMainPage", true);
        fragment.getActivity().startActivityForResult(intent, 1000);
    }
}
