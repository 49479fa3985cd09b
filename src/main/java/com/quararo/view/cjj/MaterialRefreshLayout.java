package com.quararo.view.cjj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.quararo.R;

/**
 * Pull-to-refresh container: pulling its content down at the top calls onRefresh, pulling it up
 * at the bottom calls onRefreshLoadMore while load-more is on (off until setLoadMore(true)); a
 * progress bar shows until finishRefresh or finishRefreshLoadMore.
 * In XML: holds exactly one scrollable child (a ListView, ScrollView, ...).
 */
public class MaterialRefreshLayout extends FrameLayout {

    /**
     * The content follows the finger at half its speed.
     */
    private static final float DRAG_RATE = 0.5f;

    private View content;
    private ProgressBar header;
    private ProgressBar footer;
    private MaterialRefreshListener listener;
    private boolean loadMore;
    private boolean refreshing;
    private boolean loadingMore;

    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    /**
     * 1 while pulling down, -1 while pulling up, 0 otherwise.
     */
    private int pullDirection;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = getResources().getDimensionPixelSize(R.dimen.view_pull_distance);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child is the content. The header and footer are added after it.
        content = getChildAt(0);
        // Added after the content so that they draw over it.
        header = new ProgressBar(getContext());
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        footer = new ProgressBar(getContext());
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * 是否允许上拉加载更多
     */
    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    /**
     * Shows the refresh progress and calls onRefresh at once, as a pull down would.
     */
    public void autoRefresh() {
        startRefresh();
    }

    /**
     * 结束下拉刷新
     */
    public void finishRefresh() {
        refreshing = false;
        header.setVisibility(GONE);
        if (listener != null) {
            // Both finish methods call onfinish, so the listener cannot tell a refresh from a
            // load-more ending here.
            listener.onfinish();
        }
    }

    /**
     * 结束上拉加载
     */
    public void finishRefreshLoadMore() {
        loadingMore = false;
        footer.setVisibility(GONE);
        if (listener != null) {
            listener.onfinish();
        }
    }

    /**
     * Called by the host when its view is destroyed: drops any running refresh or load-more and
     * any pull in progress, without callbacks.
     */
    public void onViewDestory() {
        refreshing = false;
        loadingMore = false;
        pullDirection = 0;
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
        // Puts a content left mid-pull back in place.
        content.setTranslationY(0);
    }

    private void startRefresh() {
        refreshing = true;
        header.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        loadingMore = true;
        footer.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onRefreshLoadMore(this);
        }
    }

    /**
     * Starts a pull when the finger has moved past the touch slop towards an end the content
     * cannot scroll to any further.
     */
    private boolean startPull(float dy) {
        // No new pull while a refresh or load-more runs. Only the finish methods or onViewDestory
        // end them.
        if (refreshing || loadingMore) {
            return false;
        }
        // canScrollVertically(-1) false means the content is already at its top.
        if (dy > touchSlop && !content.canScrollVertically(-1)) {
            pullDirection = 1;
        } else if (dy < -touchSlop && loadMore && !content.canScrollVertically(1)) {
            pullDirection = -1;
        }
        // Once set, pullDirection stays until the next DOWN, UP or CANCEL, so later moves skip the
        // slop check.
        return pullDirection != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning true takes the gesture from the child. The rest of it then comes to
                // onTouchEvent.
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
                // Claiming DOWN keeps the following moves coming here when no child took the
                // touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pullDirection != 0 || startPull(ev.getY() - downY)) {
                    // With DRAG_RATE 0.5, a 200 px finger move shifts the content 100 px.
                    float offset = (ev.getY() - downY) * DRAG_RATE;
                    // Clamped to the side of the pull, so pulling down and then back up stops at 0
                    // instead of moving the content the other way.
                    content.setTranslationY(pullDirection > 0 ? Math.max(offset, 0) : Math.min(offset, 0));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float pulled = Math.abs(content.getTranslationY());
                // The content always springs back. The pull starts work only on UP past
                // triggerDistance, never on CANCEL.
                content.setTranslationY(0);
                int direction = pullDirection;
                pullDirection = 0;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && pulled >= triggerDistance) {
                    if (direction > 0) {
                        startRefresh();
                    } else if (direction < 0) {
                        startLoadMore();
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
