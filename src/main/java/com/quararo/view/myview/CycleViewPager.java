package com.quararo.view.myview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Pager of the banner views (BannerView, FindBannerView, InvestBannerView), which do the
 * wrapping, the timed paging and the dots themselves.
 * In XML: no children; its pages come from its adapter.
 */
public class CycleViewPager extends ViewPager {

    /**
     * Used when created in code; the AttributeSet constructor below is the one XML inflation
     * calls.
     */
    public CycleViewPager(Context context) {
        super(context);
    }

    public CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
