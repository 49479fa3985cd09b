/*
 * Looks up the list, the empty image and the refresh layout by resource id in the fragment's
 * inflated view and stores them in the fragment's fields; unbind clears the same three fields when
 * the fragment's view goes away.
 */
package com.quararo.v.view_impl.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.quararo.R;

public class InvestRecordFragmentMaterial$$ViewBinder<T extends InvestRecordFragmentMaterial> implements ButterKnife.ViewBinder<T> {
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
   * Nulling the fields lets the fragment drop the old view tree; the next bind fills them again.
   */
  @Override
  public void unbind(T target) {
    target.listview = null;
    target.emptyImageView = null;
    target.refreshRoot = null;
  }
}
