package com.quararo.view.myview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quararo.R;

import java.util.List;

/**
 * Row of equally wide tab titles above a ViewPager with a line under the selected one; tapping a
 * title shows its page. Attributes: normal, select (text colours), sizeuncheckd (text size in sp),
 * linecolor, lineheight (px).
 * In XML: no children; its tabs come from setTabItemTitles.
 */
public class ViewPagerIndicator extends LinearLayout {

    private static final int SIZE_TEXT_DEFAULT = 16;
    private static final int LINE_HEIGHT_DEFAULT = 4;

    private ViewPager mViewPager;
    private int colorNormal, colorSelected, textSize;
    private final Paint linePaint = new Paint();
    private int lineHeight;
    /**
     * Left edge of the line, as a page position plus the scroll offset.
     */
    private float linePosition;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout draws nothing of its own unless told to, and the line is drawn here.
        setWillNotDraw(false);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerIndicator);
        // Colours are kept as colour values, not resource ids; tabs built later by
        // setTabItemTitles take them.
        colorNormal = a.getInt(R.styleable.ViewPagerIndicator_normal, getResources().getColor(R.color.view_indicator_normal));
        colorSelected = a.getInt(R.styleable.ViewPagerIndicator_select, getResources().getColor(R.color.view_indicator_select));
        // Used as sp when tabs are built. Default 16 sp.
        textSize = a.getInt(R.styleable.ViewPagerIndicator_sizeuncheckd, SIZE_TEXT_DEFAULT);
        linePaint.setColor(a.getInt(R.styleable.ViewPagerIndicator_linecolor, colorSelected));
        // Used as pixels, not scaled by density; the default is 4 px.
        lineHeight = a.getInt(R.styleable.ViewPagerIndicator_lineheight, LINE_HEIGHT_DEFAULT);
        a.recycle();
    }

    /**
     * 设置Tab上的标题, one tab for each title.
     */
    public void setTabItemTitles(List<String> titles) {
        // Old tabs go first. New tabs start in the normal colour and get highlighted only at the
        // next setViewPager or page change.
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(colorNormal);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(position);
                    }
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the row's width.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    /**
     * 设置关联的ViewPager and shows page pos. This takes the pager's page change listener.
     */
    public void setViewPager(ViewPager viewPager, int pos) {
        mViewPager = viewPager;
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Example: halfway from page 1 to page 2 gives 1.5, so the line sits midway under
                // tabs 1 and 2.
                linePosition = position + positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                highLightTextView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mViewPager.setCurrentItem(pos);
        // setCurrentItem reports nothing when pos is already the current page.
        linePosition = pos;
        highLightTextView(pos);
    }

    private void highLightTextView(int position) {
        // Every child is a TextView, since only setTabItemTitles adds children.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? colorSelected : colorNormal);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no tabs there is no tab width to divide by, so no line is drawn.
        if (getChildCount() == 0) {
            return;
        }
        // Example: width 900 with 3 tabs and linePosition 1.5 draws the line from x 450 to 750.
        float tabWidth = (float) getWidth() / getChildCount();
        float left = tabWidth * linePosition;
        canvas.drawRect(left, getHeight() - lineHeight, left + tabWidth, getHeight(), linePaint);
    }
}
