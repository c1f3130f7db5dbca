/*
 * On click, turns the wheel position in fragment.selectedYear into yearIndex by taking one off. It
 * then refreshes the analysis and closes the year dialog.
 */
package app.ui.listener;

import android.app.Dialog;
import android.view.View;

import selritra.pailuanqi.jisuan.fragment.FenXiFragment;

public class FenXiDecrementListener implements View.OnClickListener {

    public final FenXiFragment fragment;
    public final Dialog dialog;

    public FenXiDecrementListener(FenXiFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        fragment.yearIndex = (fragment.selectedYear - 1);
        // Floors the index at 0, so a selectedYear of 0, which would give -1, yields 0.
        if (fragment.yearIndex < 0) {
            fragment.yearIndex = 0;
        }
        fragment.refreshAnalysis();
        dialog.dismiss();
    }
}
