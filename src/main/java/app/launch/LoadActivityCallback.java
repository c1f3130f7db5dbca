/*
 * Bridges the load dialog's LoadCallback to LoadActivity by moving its ViewPager to the index
 * passed in, so the pager follows whichever dot was tapped.
 */
package app.launch;

import app.dialog.load.LoadCallback;
import selritra.pailuanqi.jisuan.activity.LoadActivity;

/** 加载界面回调类。 */
public class LoadActivityCallback implements LoadCallback {
    public final LoadActivity activity;

    public LoadActivityCallback(LoadActivity activity){
        this.activity = activity;
    }

    /** A tapped indicator dot shows its page. */
    @Override
    public void onClick(int index) {
        activity.viewPager.setCurrentItem(index);
    }

}
