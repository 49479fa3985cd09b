/*
 * Binds the activity center screen's title, list, empty-state image and refresh layout by resource
 * id into its fields, and unbind clears them again. No click listeners are attached here; item
 * taps are handled by the list's own listener, which the activity sets up.
 */
package com.quararo.v.view_impl.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quararo.R;

public class ActivityCenterActivity$$ViewBinder<T extends ActivityCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.empty_image_view, "field 'emptyImageView'");
    target.emptyImageView = finder.castView(view, R.id.empty_image_view, "field 'emptyImageView'");
    view = finder.findRequiredView(source, R.id.refresh_root, "field 'refreshRoot'");
    target.refreshRoot = finder.castView(view, R.id.refresh_root, "field 'refreshRoot'");
  }

  /**
   * Only the four fields set in bind are cleared.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.listview = null;
    target.emptyImageView = null;
    target.refreshRoot = null;
  }
}
