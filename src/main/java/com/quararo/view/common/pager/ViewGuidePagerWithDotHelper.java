/*
 * Adds a row of indicator dots to the pager helper, one for each page. The dot of the page on show
 * is disabled and every other dot is enabled. The constructor installs its own page-change
 * listener, so selecting a page calls setCurrentDot. init() must run before any page is selected,
 * because it builds the pages first and then the dots array that setCurrentDot uses.
 */
package com.quararo.view.common.pager;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class ViewGuidePagerWithDotHelper extends ViewGuidePagerHelper {

    protected ImageView[] dots;
    protected DotBuilder dot_builder;
    protected LinearLayout dot_layout;
    protected int current_index;

    public ViewGuidePagerWithDotHelper(ViewPager pager, int page_count, PageBuilder page_builder, LinearLayout dot_layout, DotBuilder dot_builder) {
        super(pager, page_count, page_builder);
        this.dot_layout = dot_layout;
        this.dot_builder = dot_builder;

        // The base init() attaches this listener because it is set before init() runs.
        page_change_listener = new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setCurrentDot(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
    }

    @Override
    public void init(){
        super.init();
        initDots();
    }

    protected void initDots(){

        dots = new ImageView[page_count];
        for (int i = 0; i < page_count; i++) {
            dots[i] = dot_builder.getDot(i);
            dot_layout.addView(dots[i]);

            // Reads the dot back from the layout at index i, which is the dot just added only when
            // dot_layout started with no children.
            dots[i] = (ImageView) dot_layout.getChildAt(i);
            dots[i].setEnabled(true);
        }
        current_index = 0;
        // The first page starts as the selected one, so this line needs page_count of at least
        // one.
        dots[current_index].setEnabled(false);
    }
    protected void setCurrentDot(int position) {
        // Ignores positions out of range and a repeat of the current position. For example, moving
        // from 0 to 2 disables dot 2, enables dot 0 again and stores 2.
        if (position < 0 || position > page_count-1 || current_index == position) {
            return;
        }

        dots[position].setEnabled(false);
        dots[current_index].setEnabled(true);

        current_index = position;
    }
}
