/*
 * Binds MyInvalidBonusActivity's four annotated views (title bar, list, empty image and refresh
 * layout) by id, and nulls them on unbind. Every lookup is required, so a layout missing any of
 * these ids makes bind fail before the activity uses its fields.
 */
package com.quararo.v.view_impl.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.quararo.R;
import com.quararo.view.TitleView;
import com.quararo.view.cjj.MaterialRefreshLayout;

public class MyInvalidBonusActivity$$ViewBinder<T extends com.quararo.v.view_impl.activity.MyInvalidBonusActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
   * unbind clears exactly the fields that bind assigned, which drops the activity's references to
   * the views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.listview = null;
    target.emptyImageView = null;
    target.refreshRoot = null;
  }
}
