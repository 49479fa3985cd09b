package com.quararo.m.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import java.util.List;

/**
 * The pages of the welfare tab: events, red packets and vouchers, in list order.
 */
public class WelfareFragmentAdapter extends MyFragmentPagerAdapter {

    public WelfareFragmentAdapter(FragmentManager fm, List<Fragment> fragmentsList) {
        super(fm, fragmentsList);
    }

    /**
     * The pages live in the activity's fragment manager (BaseFragment.getChildFragmentManager).
     * When the welfare tab comes back, that manager is running the transaction that shows it, and
     * WelfareFragment puts a new adapter on its kept pager from there: the old adapter's removal
     * of its pages, committed here, cannot run at once (support-v4 r7 refuses a recursive
     * executePendingTransactions) and runs right after that transaction instead.
     */
    @Override
    public void finishUpdate(ViewGroup container) {
        // The removal is committed before executePendingTransactions throws, so swallowing the
        // exception leaves it queued, not lost.
        try {
            // Only IllegalStateException is caught; any other exception from super still
            // propagates.
            super.finishUpdate(container);
        } catch (IllegalStateException e) {
            // committed: the running transaction's loop executes it next
        }
    }
}
