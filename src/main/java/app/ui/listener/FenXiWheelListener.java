package app.ui.listener;

import selritra.pailuanqi.jisuan.fragment.FenXiFragment;
import selritra.pailuanqi.jisuan.view.WheelView;

/**
 * Keeps a reference to the fragment it was built with.
 */
public class FenXiWheelListener extends WheelView.OnWheelViewListener {

    public final FenXiFragment fragment;

    public FenXiWheelListener(FenXiFragment fragment) {
        this.fragment = fragment;
    }
}
