/*
 * Tracks the pager position in LoadActivity.currentPage and relabels nextButton, so
 * LoadFinishClickListener can tell whether a click should finish or advance.
 */
package app.launch;

import androidx.viewpager.widget.ViewPager;

import selritra.pailuanqi.jisuan.activity.LoadActivity;

public class LoadPageChangeListener implements ViewPager.OnPageChangeListener {

    public final LoadActivity activity;

    public LoadPageChangeListener(LoadActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // 最后一页时按钮显示“完成”
        activity.currentPage = position;
        activity.nextButton.setText(position == 2 ? "完成" : "下一步");
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
