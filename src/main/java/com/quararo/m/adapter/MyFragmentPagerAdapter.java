/*
 * Serves the pager from the list it is given, kept as the same list object, so getItem and
 * getCount reflect whatever that list holds when they are called.
 */
package com.quararo.m.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a fixed list of fragments, one page each, in list order.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<? extends Fragment> fragmentsList;

    public MyFragmentPagerAdapter(FragmentManager fm, List<? extends Fragment> fragmentsList) {
        super(fm);
        this.fragmentsList = fragmentsList;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when it has no fragment for that page yet.
        return fragmentsList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentsList.size();
    }
}
