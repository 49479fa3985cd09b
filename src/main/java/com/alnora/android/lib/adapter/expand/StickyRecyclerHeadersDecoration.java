package com.alnora.android.lib.adapter.expand;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Section headers for a vertical RecyclerView: each section's header is drawn above its first
 * item, and the header of the section at the top of the list stays pinned there until the next
 * header pushes it up. Header views are built once per header id and kept; call
 * invalidateHeaders() when the data changes.
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {
    private final StickyRecyclerHeadersAdapter<?> adapter;
    /**
     * One view per header id. Entries are removed only by invalidateHeaders, so the map grows with
     * the number of sections shown.
     */
    private final Map<Long, View> headerViews = new HashMap<>();

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter<?> adapter) {
        this.adapter = adapter;
    }

    /**
     * Drops the kept header views, so they are built again from the adapter.
     */
    public void invalidateHeaders() {
        headerViews.clear();
    }

    // The parent is typed as the framework class the support RecyclerView stand-in extends, as
    // ItemDecoration declares it.
    @Override
    public void getItemOffsets(Rect outRect, View view,
            com.android.internal.widget.RecyclerView parent, RecyclerView.State state) {
        // A child being removed or animated out reports NO_POSITION and gets no gap.
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && hasNewHeader(position)) {
            // The gap equals the header's measured height, so the header drawn in onDrawOver fills
            // it exactly. A 48 px header moves the section's first item down 48 px.
            outRect.set(0, getHeaderView(parent, position).getHeight(), 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, com.android.internal.widget.RecyclerView parent,
            RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // Only the first visible child draws a pinned header. It draws one even when it sits
            // in the middle of a section, and then the top clamps to 0.
            if (i == 0) {
                View header = getHeaderView(parent, position);
                // A first child that starts a section has its header just above it until that
                // header reaches the top. With the child's top at 30 and a 48 px header, max(0,
                // -18) pins it at 0.
                int top = Math.max(0,
                        child.getTop() - (hasNewHeader(position) ? header.getHeight() : 0));
                // The next section's header pushes the pinned one up instead of covering it.
                View next = findNextHeaderChild(parent, position);
                if (next != null) {
                    int nextPosition = parent.getChildAdapterPosition(next);
                    int nextHeaderTop = next.getTop() - getHeaderView(parent, nextPosition).getHeight();
                    // With a 48 px pinned header and the next header's top at 32, top is min(0, 32
                    // - 48) = -16, so the pinned header slides up 16 px.
                    top = Math.min(top, nextHeaderTop - header.getHeight());
                }
                drawHeader(canvas, parent, header, top);
            } else if (hasNewHeader(position)) {
                View header = getHeaderView(parent, position);
                drawHeader(canvas, parent, header, child.getTop() - header.getHeight());
            }
        }
    }

    private View findNextHeaderChild(com.android.internal.widget.RecyclerView parent, int firstPosition) {
        // Starts at 1 because index 0 is the child whose header is pinned.
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && position > firstPosition
                    && hasNewHeader(position)) {
                return child;
            }
        }
        return null;
    }

    private boolean hasNewHeader(int position) {
        // Position 0 always starts a section. Only neighbours are compared, so equal ids must be
        // contiguous, or one id forms several sections that share one kept view.
        return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
    }

    private void drawHeader(Canvas canvas, com.android.internal.widget.RecyclerView parent,
            View header, int top) {
        canvas.save();
        canvas.translate(parent.getPaddingLeft(), top);
        header.draw(canvas);
        canvas.restore();
    }

    /**
     * The kept header view of the position's section, built and bound on first use, and laid
     * out again whenever the list's width has changed.
     */
    private View getHeaderView(com.android.internal.widget.RecyclerView parent, int position) {
        long headerId = adapter.getHeaderId(position);
        View header = headerViews.get(headerId);
        // The header spans the list's width minus its horizontal padding, and drawHeader shifts it
        // right by the left padding.
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        if (header == null) {
            header = createHeaderView(adapter, parent, position);
            headerViews.put(headerId, header);
            layoutHeader(header, width);
        } else if (header.getWidth() != width) {
            layoutHeader(header, width);
        }
        return header;
    }

    private <VH extends RecyclerView.ViewHolder> View createHeaderView(
            StickyRecyclerHeadersAdapter<VH> adapter, ViewGroup parent, int position) {
        VH holder = adapter.onCreateHeaderViewHolder(parent);
        adapter.onBindHeaderViewHolder(holder, position);
        View header = holder.itemView;
        // layoutHeader reads the height from the layout params, so a header without params gets
        // full width and wrapped height.
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return header;
    }

    private void layoutHeader(View header, int width) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        // The parent spec is UNSPECIFIED, so WRAP_CONTENT measures freely and a fixed height in
        // the layout is used exactly.
        int heightSpec = ViewGroup.getChildMeasureSpec(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 0,
                header.getLayoutParams().height);
        header.measure(widthSpec, heightSpec);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
    }
}
