/*
 * Backs a ViewPager with a fixed list, where page i is fragments.get(i) and the page count is the
 * list size.
 */
package com.jalvadex.driver.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments. It uses the default behaviour, so the pages still
 * get setUserVisibleHint/setMenuVisibility calls, which several fragments rely on for lazy loading.
 */
public class MainFragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    /**
     * The suppression covers the deprecated one-argument super constructor.
     */
    @SuppressWarnings("deprecation")
    public MainFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for a page only when the FragmentManager holds no fragment for
        // it yet, so later visits reuse the kept instance.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager.
        return fragments == null ? 0 : fragments.size();
    }
}
