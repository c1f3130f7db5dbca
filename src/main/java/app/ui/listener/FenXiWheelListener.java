package app.ui.listener;

import selritra.pailuanqi.jisuan.fragment.FenXiFragment;
import selritra.pailuanqi.jisuan.view.WheelView;

/**
 * Keeps the wheel's picked position in fragment.selectedYear. The position includes the wheel's
 * offset of 1; FenXiDecrementListener takes it off when the choice is confirmed.
 */
public class FenXiWheelListener extends WheelView.OnWheelViewListener {

    public final FenXiFragment fragment;

    public FenXiWheelListener(FenXiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(int selectedIndex, String item) {
        fragment.selectedYear = selectedIndex;
    }
}
