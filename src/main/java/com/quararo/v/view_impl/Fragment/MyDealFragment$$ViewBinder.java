/*
 * Binds the three views MyDealFragment uses to its fields, and clears them again on unbind.
 */
package com.quararo.v.view_impl.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.quararo.R;

public class MyDealFragment$$ViewBinder<T extends MyDealFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Each view is looked up by id in source, cast to the field's type and stored on target.
   * findRequiredView fails if the id is absent, naming the field from the description string.
   */
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.empty_image_view, "field 'emptyImageView'");
    target.emptyImageView = finder.castView(view, R.id.empty_image_view, "field 'emptyImageView'");
    view = finder.findRequiredView(source, R.id.refresh_root, "field 'materialRefreshLayout'");
    target.materialRefreshLayout = finder.castView(view, R.id.refresh_root, "field 'materialRefreshLayout'");
  }

  /**
   * Drops the references so a destroyed view hierarchy is no longer held by the fragment.
   */
  public void unbind(T target) {
    target.listview = null;
    target.emptyImageView = null;
    target.materialRefreshLayout = null;
  }
}
