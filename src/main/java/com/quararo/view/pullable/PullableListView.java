package com.quararo.view.pullable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView whose Mode says which pulls a PullToRefreshLayout may start on it: down from its first
 * row (refresh), up from its last row (load more) or both.
 * In XML: no children; its rows come from its adapter.
 */
public class PullableListView extends ListView {

    public enum Mode {
        PULL_FROM_START, PULL_FROM_END, BOTH
    }

    private Mode mode = Mode.BOTH;

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The mode is set by PullableListViewLayout as pages load or fail.
     */
    void setMode(Mode mode) {
        this.mode = mode;
    }

    boolean canPullDown() {
        // Down only when the list cannot scroll up any further, and never in PULL_FROM_END.
        return mode != Mode.PULL_FROM_END && !canScrollVertically(-1);
    }

    boolean canPullUp() {
        // Up only when the list cannot scroll down any further, and never in PULL_FROM_START.
        return mode != Mode.PULL_FROM_START && !canScrollVertically(1);
    }
}
