package com.quararo.view.pullable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.quararo.R;

/**
 * Pull-to-refresh container: pulling the content down at its top shows the header and calls
 * onRefresh, pulling it up at its bottom calls onLoadMore (only when the content is a
 * PullableListView whose mode allows it); onLoadSuccess ends either.
 * In XML: holds a PullToRefreshHeaderLayout first, then one scrollable content view (a WebView,
 * ListView, ...).
 */
public class PullToRefreshLayout extends FrameLayout {

    /**
     * The content follows the finger at half its speed.
     */
    private static final float DRAG_RATE = 0.5f;

    public interface OnRefreshListener {
        /**
         * 下拉刷新
         */
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        /**
         * 上拉加载更多
         */
        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private PullToRefreshHeaderLayout header;
    private View content;
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean loading;

    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    /**
     * 1 while pulling down, -1 while pulling up, 0 otherwise.
     */
    private int pullDirection;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = getResources().getDimensionPixelSize(R.dimen.view_pull_distance);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // The header is found by type. Every other child becomes content, so if there are several,
        // the last one added is used.
        if (child instanceof PullToRefreshHeaderLayout) {
            header = (PullToRefreshHeaderLayout) child;
            // The header shows only while pulling or refreshing.
            header.setVisibility(INVISIBLE);
        } else {
            content = child;
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Ends a running refresh or load-more and puts the content back in place.
     */
    public void onLoadSuccess() {
        // Both the header and the content must have been added before this is called.
        refreshing = false;
        loading = false;
        content.setTranslationY(0);
        header.setVisibility(INVISIBLE);
        header.showPull(false);
    }

    private boolean canPullDown() {
        // A PullableListView also checks its mode. Any other content can be pulled down whenever
        // it is at its top.
        if (content instanceof PullableListView) {
            return ((PullableListView) content).canPullDown();
        }
        return !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        // Only a PullableListView can start a pull up; other content never calls onLoadMore.
        return content instanceof PullableListView && ((PullableListView) content).canPullUp();
    }

    /**
     * Starts a pull when the finger has moved past the touch slop towards an end the content
     * cannot scroll to any further.
     */
    private boolean startPull(float dy) {
        // No new pull starts while a refresh or load-more runs, until onLoadSuccess is called.
        if (refreshing || loading) {
            return false;
        }
        if (dy > touchSlop && canPullDown()) {
            pullDirection = 1;
            header.setVisibility(VISIBLE);
        } else if (dy < -touchSlop && canPullUp()) {
            pullDirection = -1;
        }
        return pullDirection != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Down is never intercepted, so children still get taps. Its y is kept so later
                // moves are measured from it.
                downY = ev.getY();
                pullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a pull has started, the rest of the gesture is taken from the children and
                // goes to onTouchEvent.
                return pullDirection != 0 || startPull(ev.getY() - downY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullDirection = 0;
                // Taking the down here means the moves and up of a touch that no child took also
                // come here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pullDirection != 0 || startPull(ev.getY() - downY)) {
                    // Example: a 200 px drag moves the content 100 px, so the finger must travel
                    // twice triggerDistance to trigger.
                    float offset = (ev.getY() - downY) * DRAG_RATE;
                    if (pullDirection > 0) {
                        // Clamped so dragging back past the start point never moves the content up
                        // during a pull down.
                        content.setTranslationY(Math.max(offset, 0));
                        header.showPull(offset >= triggerDistance);
                    } else {
                        content.setTranslationY(Math.min(offset, 0));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int direction = pullDirection;
                pullDirection = 0;
                // A cancelled gesture never triggers, however far it went.
                boolean farEnough = ev.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(content.getTranslationY()) >= triggerDistance;
                if (farEnough && direction > 0) {
                    refreshing = true;
                    // The content stays below the header while the refresh runs.
                    content.setTranslationY(header.getHeight());
                    header.showRefreshing();
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                } else if (farEnough && direction < 0) {
                    loading = true;
                    // Load-more puts the content straight back; the loading flag alone blocks new
                    // pulls until onLoadSuccess.
                    content.setTranslationY(0);
                    if (listener != null) {
                        listener.onLoadMore(this);
                    }
                } else if (direction != 0) {
                    content.setTranslationY(0);
                    header.setVisibility(INVISIBLE);
                    header.showPull(false);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
