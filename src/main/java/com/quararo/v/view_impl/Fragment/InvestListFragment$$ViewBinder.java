/*
 * Binds InvestListFragment's title bar, list and refresh layout by id, and throws with the field
 * name if a view is missing or of another type. unbind nulls the three fields again, so no view
 * outlives the fragment's view.
 */
package com.quararo.v.view_impl.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.quararo.R;

public class InvestListFragment$$ViewBinder<T extends InvestListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refresh_root, "field 'refreshRoot'");
    target.refreshRoot = finder.castView(view, R.id.refresh_root, "field 'refreshRoot'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.listview = null;
    target.refreshRoot = null;
  }
}
