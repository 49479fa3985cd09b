/*
 * Fills a ViewPager with page_count views that a PageBuilder creates all at once, and can attach a
 * page-change listener. The constructors only store their arguments, and nothing reaches the pager
 * until init() runs, so a subclass can replace page_change_listener before then.
 */
package com.quararo.view.common.pager;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ViewGuidePagerHelper{

    protected ViewPager pager;
    protected PageBuilder page_builder;
    protected int page_count;
    protected ViewPager.OnPageChangeListener page_change_listener;

    public ViewGuidePagerHelper(ViewPager pager, int page_count, PageBuilder page_builder) {
        this(pager,page_count,page_builder,null);
    }

    public ViewGuidePagerHelper(ViewPager pager, int page_count, PageBuilder page_builder, ViewPager.OnPageChangeListener page_change_listener) {
        this.pager = pager;
        this.page_count = page_count;
        this.page_builder = page_builder;
        this.page_change_listener = page_change_listener;
    }

    /**
     * Builds every page from position 0 to page_count-1 before setting the adapter, and attaches
     * the listener only when one is set.
     */
    public void init(){
        ArrayList<View> views = new ArrayList<View>(page_count);
        for(int i=0;i<page_count;i++){
            views.add(page_builder.getPage(i));
        }
        pager.setAdapter(new ViewPagerAdapter(views));
        if(page_change_listener!=null){
            pager.setOnPageChangeListener(page_change_listener);
        }
    }


    /**
     * wh is a width-to-height ratio, so the new height is the screen width divided by wh and
     * truncated: 1080 px at 2.0 gives 540. The pager's context must be an Activity, or the cast
     * fails.
     */
    public void setPagerHeight(double wh){
        DisplayMetrics dm = new DisplayMetrics();
        Activity activity = (Activity)pager.getContext();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Resizes the parent of this helper's own pager, whatever its id.
        View parent = (View) pager.getParent();
        ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
        layoutParams.height = (int)(dm.widthPixels/wh);
        parent.setLayoutParams(layoutParams);
    }

}
