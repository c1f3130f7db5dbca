/*
 * Toggles one symptom tag: the tag's text is added to or removed from fragment.symptoms, and its
 * background and text color switch to match.
 */
package app.ui.listener;

import android.view.View;

import com.qiyin.selritra.R;

import selritra.pailuanqi.jisuan.fragment.ZhuYeFragment;

public class ZhuYeSymptomToggleListener implements View.OnClickListener {
    public final ZhuYeFragment fragment;
    /**
     * Index into fragment.textViews, fixed at construction.
     */
    public final int position;

    public ZhuYeSymptomToggleListener(ZhuYeFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Membership is by text, so tags with equal text share one entry; adding only when absent
        // keeps this path from creating duplicates.
        if (!this.fragment.symptoms.contains(this.fragment.textViews.get(position).getText().toString())){
            this.fragment.textViews.get(position).setBackgroundResource(R.drawable.share_c2);
            this.fragment.textViews.get(position).setTextColor(this.fragment.context.getResources().getColor(R.color.view));
            this.fragment.symptoms.add(this.fragment.textViews.get(position).getText().toString());
        }else{
            this.fragment.textViews.get(position).setBackgroundResource(R.drawable.share_c);
            this.fragment.textViews.get(position).setTextColor(this.fragment.context.getResources().getColor(R.color.textview));
            this.fragment.symptoms.remove(this.fragment.textViews.get(position).getText().toString());
        }
    }
}
