package com.quararo.view.pullable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

/**
 * Paged list: a PullToRefreshLayout holding a header and a PullableListView, which asks its
 * PullableListDataLoader for the first page, for more pages when pulled up and, when pulled
 * down, either for page 1 again or to move to the first view (see setOnRefreshTag).
 * In XML: no children; it builds its own PullToRefreshLayout, header and list.
 */
public class PullableListViewLayout extends FrameLayout {

    /**
     * Loads the list's pages.
     */
    public interface PullableListDataLoader {
        /**
         * Loads a page: refresh is the first load, pullToRefresh a reload pulled down by the
         * user, and neither the next page.
         */
        void getDataList(boolean refresh, boolean pullToRefresh);

        /**
         * Empties the list before a first load or reload.
         */
        void clearData();

        /**
         * Called for a pull down when pulling down does not reload (see setOnRefreshTag).
         */
        void moveTofirst();
    }

    private final PullToRefreshLayout pullToRefreshLayout;
    private final PullToRefreshHeaderLayout pullToRefreshHeaderLayout;
    private final PullableListView pullableListView;
    private PullableListDataLoader loader;
    private PullableListView.Mode modeHasMore;
    private PullableListView.Mode modeLoadFailed;
    private PullableListView.Mode modeNoMore;
    private boolean refreshClearData;
    private boolean refreshTag;

    public PullableListViewLayout(Context context) {
        this(context, null);
    }

    public PullableListViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullToRefreshLayout = new PullToRefreshLayout(context);
        pullToRefreshHeaderLayout = new PullToRefreshHeaderLayout(context);
        pullableListView = new PullableListView(context);
        // PullToRefreshLayout takes its last non-header child as its content, so nothing may be
        // added to it after the list.
        pullToRefreshLayout.addView(pullToRefreshHeaderLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        pullToRefreshLayout.addView(pullableListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(pullToRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Sets the loader and the list's pull modes: modeHasMore at first and while more pages
     * remain, modeLoadFailed after a failed load, modeNoMore after the last page.
     */
    public void init(PullableListDataLoader loader, PullableListView.Mode modeHasMore,
                     PullableListView.Mode modeLoadFailed, PullableListView.Mode modeNoMore) {
        this.loader = loader;
        this.modeHasMore = modeHasMore;
        this.modeLoadFailed = modeLoadFailed;
        this.modeNoMore = modeNoMore;
        // init must be called before startLoading or any pull, as both use loader and these modes.
        pullableListView.setMode(modeHasMore);
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // refreshTag is false unless set, so by default a pull down only calls
                // moveTofirst.
                if (refreshTag) {
                    if (refreshClearData) {
                        PullableListViewLayout.this.loader.clearData();
                    }
                    // Reported as pullToRefresh, not as a first load. The loader must end it with
                    // onLoadSuccess or onLoadFailed, or no further pull starts.
                    PullableListViewLayout.this.loader.getDataList(false, true);
                } else {
                    PullableListViewLayout.this.loader.moveTofirst();
                    // Nothing is loaded here, so the pull is ended at once.
                    pullToRefreshLayout.onLoadSuccess();
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The loader must end this with onLoadSuccess or onLoadFailed; until then no new
                // pull starts.
                PullableListViewLayout.this.loader.getDataList(false, false);
            }
        });
    }

    public PullableListView getPullableListView() {
        return pullableListView;
    }

    public PullToRefreshHeaderLayout getPullToRefreshHeaderLayout() {
        return pullToRefreshHeaderLayout;
    }

    public PullToRefreshLayout getPullToRefreshLayout() {
        return pullToRefreshLayout;
    }

    public void setAdapter(ListAdapter adapter) {
        pullableListView.setAdapter(adapter);
    }

    /**
     * Whether the list is emptied through clearData before a first load or reload.
     */
    public void setRefreshClearData(boolean refreshClearData) {
        this.refreshClearData = refreshClearData;
    }

    /**
     * Whether pulling down reloads page 1 (true) or only calls moveTofirst (false, the default).
     */
    public void setOnRefreshTag(boolean refreshTag) {
        this.refreshTag = refreshTag;
    }

    /**
     * Starts the first load.
     */
    public void startLoading() {
        // Same clearing as a pull-down reload, so a first load and a reload start from an empty
        // list alike.
        if (refreshClearData) {
            loader.clearData();
        }
        loader.getDataList(true, false);
    }

    /**
     * Ends the running load; hasMore tells whether more pages remain.
     */
    public void onLoadSuccess(boolean hasMore) {
        pullToRefreshLayout.onLoadSuccess();
        // Example: with PULL_FROM_START as modeNoMore, the last page stops further pull-ups but
        // still allows a pull down.
        pullableListView.setMode(hasMore ? modeHasMore : modeNoMore);
    }

    /**
     * Ends the running load after it failed.
     */
    public void onLoadFailed() {
        pullToRefreshLayout.onLoadSuccess();
        // The mode set for a failed load decides whether the user may pull again to retry, and in
        // which direction.
        pullableListView.setMode(modeLoadFailed);
    }
}
