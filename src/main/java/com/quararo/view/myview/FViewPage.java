package com.quararo.view.myview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Pager of the loan detail screen, holding its detail, safety and record fragments.
 * In XML: no children; its pages come from its adapter.
 */
public class FViewPage extends ViewPager {

    public FViewPage(Context context) {
        super(context);
    }

    /**
     * The constructor layout inflation calls; without it this pager could not be declared in XML.
     */
    public FViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
