/*
 * Refresh callbacks where only onRefresh must be implemented; the load-more and finish hooks do
 * nothing unless overridden.
 */
package com.quararo.view.cjj;

public abstract class MaterialRefreshListener {

    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {

    }

    public void onfinish() {

    }

}
