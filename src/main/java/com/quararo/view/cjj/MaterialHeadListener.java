package com.quararo.view.cjj;

/**
 * Callbacks a pull-to-refresh header receives from MaterialRefreshLayout; pull and release
 * fractions run from 0 to 1.
 */
public interface MaterialHeadListener {
	  /**
     * 下拉的时候回调
     * @param materialRefreshLayout MaterialRefreshLayout
     * @param fraction float 0~1
     */
    void onPull(MaterialRefreshLayout materialRefreshLayout, float fraction);

    /**
     * 下拉释放的时候回调
     * @param materialRefreshLayout MaterialRefreshLayout
     * @param fraction float 0~1
     */
    void onRelease(MaterialRefreshLayout materialRefreshLayout, float fraction);

    /**
     * 开始刷新
     * @param materialRefreshLayout MaterialRefreshLayout
     */
    void onRefreshing(MaterialRefreshLayout materialRefreshLayout);

    /**
     * 开始刷新
     * @param materialRefreshLayout MaterialRefreshLayout
     */
    void onBegin(MaterialRefreshLayout materialRefreshLayout);
    /**
     * 完成刷新
     * @param materialRefreshLayout MaterialRefreshLayout
     */
    void onComlete(MaterialRefreshLayout materialRefreshLayout);
}
