package com.quararo.m.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * The pages of the welfare tab: events, red packets and vouchers, in list order.
 */
public class WelfareFragmentAdapter extends MyFragmentPagerAdapter {

    public WelfareFragmentAdapter(FragmentManager fm, List<Fragment> fragmentsList) {
        super(fm, fragmentsList);
    }
}
