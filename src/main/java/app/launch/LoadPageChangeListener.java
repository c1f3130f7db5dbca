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
        // 获取当前 ViewPager 的页面位置
        int currentPage = position;

        // 最后一页时按钮显示“完成”
        activity.currentPage = currentPage;
        activity.nextButton.setText(currentPage == 2 ? "完成" : "下一步");
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
