/*
 * Finds the list, the empty image and the refresh layout by resource id in the given source view
 * and assigns them to the fragment's fields. A missing or mistyped view makes the binding fail
 * with the field name given in the message.
 */
package com.quararo.v.view_impl.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.quararo.R;

public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.empty_image_view, "field 'emptyImageView'");
    target.emptyImageView = finder.castView(view, R.id.empty_image_view, "field 'emptyImageView'");
    view = finder.findRequiredView(source, R.id.refresh_root, "field 'refreshRoot'");
    target.refreshRoot = finder.castView(view, R.id.refresh_root, "field 'refreshRoot'");
  }

  /**
   * Clears all three fields so that no view outlives the fragment's view.
   */
  @Override
  public void unbind(T target) {
    target.listview = null;
    target.emptyImageView = null;
    target.refreshRoot = null;
  }
}
