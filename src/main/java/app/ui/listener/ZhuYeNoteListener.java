/*
 * Opens AiAiNoteActivity for the selected day. It passes the day of month as dd and the full date
 * as yyyy-MM-dd, and uses request code 109 through the fragment, so the result comes back to the
 * fragment.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import selritra.pailuanqi.jisuan.activity.AiAiNoteActivity;
import selritra.pailuanqi.jisuan.fragment.ZhuYeFragment;

public class ZhuYeNoteListener implements View.OnClickListener {

    public final ZhuYeFragment fragment;

    public ZhuYeNoteListener(ZhuYeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getContext(), AiAiNoteActivity.class);
        intent.putExtra("pickTimeDay", fragment.currentDate.toString("dd"));
        intent.putExtra("pickTime", fragment.currentDate.toString("yyyy-MM-dd"));
        fragment.startActivityForResult(intent, 109);
    }
}
