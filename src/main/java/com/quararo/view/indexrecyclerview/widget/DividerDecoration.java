package com.quararo.view.indexrecyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quararo.R;

/**
 * Draws a thin line under every item of a vertical list.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int height;

    public DividerDecoration(Context context) {
        paint.setColor(context.getResources().getColor(R.color.special_divider));
        height = context.getResources().getDimensionPixelSize(R.dimen.special_divider_height);
    }

    // The parent is typed as the framework class the support RecyclerView stand-in extends, as
    // ItemDecoration declares it.
    @Override
    public void getItemOffsets(Rect outRect, View view,
            com.android.internal.widget.RecyclerView parent, RecyclerView.State state) {
        // Reserves height pixels below every item; onDraw fills exactly that gap.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, com.android.internal.widget.RecyclerView parent,
            RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        // The line spans the list's content width, between its left and right padding.
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Starts at the child's bottom edge, which is the top of the gap reserved in
            // getItemOffsets.
            int top = child.getBottom();
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
