/*
 * Feeds a ViewPager with fragments taken from a list given at construction. The page at index i is
 * the list's i-th fragment, and the page count is the list size. The adapter keeps the caller's
 * list, so later changes to that list change the pages.
 */
package com.lorrovex.radiation.hpsystem.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 主界面 ViewPager 的 Fragment 适配器：页面顺序即列表顺序。
 */
public class FragmentViewPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> mFragments;

    public FragmentViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
