/*
 * Looks up the list, the empty image and the refresh layout by resource id and stores them in the
 * fragment's fields, with the layout going under materialRefreshLayout. A view that is missing or
 * of the wrong type makes the binding fail and names the field.
 */
package com.quararo.v.view_impl.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.quararo.R;

public class MyBonusFragment$$ViewBinder<T extends MyBonusFragment> implements ButterKnife.ViewBinder<T> {
  @Override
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
   * Nulls the three fields; the fragment checks materialRefreshLayout for null before using it.
   */
  @Override
  public void unbind(T target) {
    target.listview = null;
    target.emptyImageView = null;
    target.materialRefreshLayout = null;
  }
}
