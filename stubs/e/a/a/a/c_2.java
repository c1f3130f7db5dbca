// Stand-in for MagicIndicator's ViewPager bridge (obfuscated name; the
// library is not served by any registry here): passes a ViewPager's page events to the indicator.
package e.a.a.a;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class c_2 implements ViewPager.OnPageChangeListener {
    private final MagicIndicator indicator;

    public c_2(MagicIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        indicator.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        indicator.onPageScrollStateChanged(state);
    }
}
