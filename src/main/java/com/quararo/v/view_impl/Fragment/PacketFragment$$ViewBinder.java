/*
 * Binds the list, empty image and refresh layout of PacketFragment to its fields, and clears them
 * on unbind.
 */
package com.quararo.v.view_impl.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.quararo.R;

public class PacketFragment$$ViewBinder<T extends PacketFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Looks up each id in source, casts it and assigns it to target. findRequiredView fails with the
   * field's description if a view is missing.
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
   * Releases the view references once the view is destroyed.
   */
  public void unbind(T target) {
    target.listview = null;
    target.emptyImageView = null;
    target.materialRefreshLayout = null;
  }
}
