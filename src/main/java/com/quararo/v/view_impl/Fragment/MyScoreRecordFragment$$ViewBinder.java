/*
 * Binds the list, empty image and refresh layout of MyScoreRecordFragment to its fields, and
 * clears them on unbind.
 */
package com.quararo.v.view_impl.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.quararo.R;

public class MyScoreRecordFragment$$ViewBinder<T extends MyScoreRecordFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Each id is looked up in source and cast to the field type. A missing view makes
   * findRequiredView fail with the field named in its message.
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
   * Clears the bound fields so the old view tree is not kept.
   */
  public void unbind(T target) {
    target.listview = null;
    target.emptyImageView = null;
    target.materialRefreshLayout = null;
  }
}
