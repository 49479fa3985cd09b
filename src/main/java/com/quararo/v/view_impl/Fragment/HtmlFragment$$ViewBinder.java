/*
 * Binds the four views in HtmlFragment's layout to its fields, and clears them again. bind looks
 * up each id in source and casts the view to the field's type; it throws with the quoted field
 * name if the view is missing or of another type.
 */
package com.quararo.v.view_impl.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.quararo.R;

public class HtmlFragment$$ViewBinder<T extends HtmlFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.fragment_webview, "field 'fragmentWebview'");
    target.fragmentWebview = finder.castView(view, R.id.fragment_webview, "field 'fragmentWebview'");
    view = finder.findRequiredView(source, R.id.pull_to_refresh_layout, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = finder.castView(view, R.id.pull_to_refresh_layout, "field 'pullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.pull_to_refresh_header_layout, "field 'pullToRefreshHeaderLayout'");
    target.pullToRefreshHeaderLayout = finder.castView(view, R.id.pull_to_refresh_header_layout, "field 'pullToRefreshHeaderLayout'");
  }

  /**
   * Runs through ButterKnife.unbind in onDestroyView, so the fragment holds none of these views
   * once its view is gone.
   */
  @Override public void unbind(T target) {
    target.progressBar = null;
    target.fragmentWebview = null;
    target.pullToRefreshLayout = null;
    target.pullToRefreshHeaderLayout = null;
  }
}
