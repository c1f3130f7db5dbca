/*
 * Hands a fixed list of fragments to a pager by position, with the page count equal to the list
 * size; the empty destroyItem means the base class's detach step never runs for pages that move
 * off screen.
 */
package selritra.pailuanqi.jisuan.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import selritra.pailuanqi.jisuan.base.BaseFragment;

public class LoadPagerAdapter extends FragmentPagerAdapter {
    public final List<BaseFragment> fragments;

    public LoadPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
