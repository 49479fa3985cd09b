package com.quararo.view.sbackapp;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quararo.R;

/**
 * Swipe-back frame: dragging the activity's content away from a tracked screen edge (left edge
 * by default) and letting go past a third of the width finishes the activity.
 * In XML: not used in layouts; attachToActivity(Activity) puts the activity's content inside it.
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * Edge flags for setEdgeTrackingEnabled.
     */
    private static final int EDGE_LEFT = 1;
    private static final int EDGE_RIGHT = 2;

    private Activity activity;
    private View content;
    private ViewPager viewPager;
    private boolean enableGesture = true;
    private int edgeFlags = EDGE_LEFT;

    private final int touchSlop;
    private final int edgeSize;
    private float downX;
    private float downY;
    /**
     * The edge the current gesture started from, or 0.
     */
    private int trackingEdge;
    private boolean dragging;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        edgeSize = getResources().getDimensionPixelSize(R.dimen.view_swipe_edge);
    }

    /**
     * Moves the activity's decor content into this layout and this layout into the decor view.
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor's first child holds the whole activity content. Moving it here lets one
        // translation slide all of it.
        content = decor.getChildAt(0);
        // Removed first, since a view cannot be added to a second parent while it still has one.
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    /**
     * 是否允许滑动返回
     */
    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    /**
     * Sets the edges a swipe-back may start from: 1 the left edge, 2 the right edge, 3 both, 0
     * none.
     */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
    }

    /**
     * A swipe-back only starts while this pager shows its first page, so paging back through it is
     * not taken as a swipe-back.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            // Down is never intercepted, so children still get taps; only the start point and
            // tracked edge are recorded.
            case MotionEvent.ACTION_DOWN:
                startTracking(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // Intercepts once a drag has started; the child then gets a cancel and the rest of
                // the gesture comes to onTouchEvent.
                return startDrag(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the touch; it is kept if it began on a tracked edge.
                return trackingEdge != 0;
            case MotionEvent.ACTION_MOVE:
                if (startDrag(ev)) {
                    float dx = ev.getX() - downX;
                    // Clamped so the content only moves away from its edge: right for the left
                    // edge, left for the right edge.
                    content.setTranslationX(trackingEdge == EDGE_LEFT ? Math.max(dx, 0) : Math.min(dx, 0));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel never finishes the activity, however far the content was dragged.
                if (dragging && ev.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(content.getTranslationX()) > getWidth() / 3f) {
                    activity.finish();
                } else if (content != null) {
                    content.setTranslationX(0);
                }
                dragging = false;
                trackingEdge = 0;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startTracking(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        dragging = false;
        trackingEdge = 0;
        // No edge is tracked when gestures are off, before attachToActivity, or while the pager is
        // past its first page.
        if (enableGesture && content != null && (viewPager == null || viewPager.getCurrentItem() == 0)) {
            // The left edge is checked first, so where both edge zones overlap, the left edge
            // wins.
            if ((edgeFlags & EDGE_LEFT) != 0 && downX <= edgeSize) {
                trackingEdge = EDGE_LEFT;
            } else if ((edgeFlags & EDGE_RIGHT) != 0 && downX >= getWidth() - edgeSize) {
                trackingEdge = EDGE_RIGHT;
            }
        }
    }

    /**
     * A drag starts once a touch from a tracked edge has moved further sideways, away from that
     * edge, than the touch slop and than it has moved up or down.
     */
    private boolean startDrag(MotionEvent ev) {
        // Once dragging, it stays so until up or cancel, even if the finger turns back.
        if (!dragging && trackingEdge != 0) {
            float dx = ev.getX() - downX;
            if (trackingEdge == EDGE_RIGHT) {
                // Flipped so that dx is the distance away from the tracked edge for either edge.
                dx = -dx;
            }
            // Example: with slop 16, a move of 30 px sideways and 10 px down starts a drag, while
            // 30 px sideways and 40 px down does not.
            dragging = dx > touchSlop && dx > Math.abs(ev.getY() - downY);
        }
        return dragging;
    }
}
