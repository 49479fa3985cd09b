package com.quararo.view.pullable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quararo.R;

/**
 * Header of a PullToRefreshLayout: one line telling the user to pull (mFreshStartText), to let go
 * (mFreshReleaseText) or that the refresh runs.
 * In XML: no children; it builds its own text line.
 */
public class PullToRefreshHeaderLayout extends LinearLayout {

    private final TextView stateText;
    private String mFreshStartText;
    private String mFreshReleaseText;

    public PullToRefreshHeaderLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // Same dimen as PullToRefreshLayout's trigger distance. A refresh holds the content at the
        // header's height, so it stays at least that far down.
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.view_pull_distance));
        mFreshStartText = getResources().getString(R.string.view_pull_start);
        mFreshReleaseText = getResources().getString(R.string.view_pull_release);
        stateText = new TextView(context);
        stateText.setTextColor(getResources().getColor(R.color.view_pull_text));
        stateText.setText(mFreshStartText);
        addView(stateText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 设置下拉时的提示文字
     */
    public void setmFreshStartText(String text) {
        // Shown at the next showPull, not on the line already shown.
        mFreshStartText = text;
    }

    /**
     * 设置释放时的提示文字
     */
    public void setmFreshReleaseText(String text) {
        // Shown at the next showPull with a far-enough pull, not on the line already shown.
        mFreshReleaseText = text;
    }

    /**
     * Shows the pull text, or the release text once the pull is far enough.
     */
    void showPull(boolean farEnough) {
        stateText.setText(farEnough ? mFreshReleaseText : mFreshStartText);
    }

    void showRefreshing() {
        // The refreshing text comes only from this resource and has no setter.
        stateText.setText(R.string.view_pull_refreshing);
    }
}
