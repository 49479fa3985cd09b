/*
 * Binds BankLimitListActivity's title, listview and emptyImageView fields to the views with
 * matching ids found through the finder, and clears them again on unbind.
 */
package com.quararo.v.view_impl.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quararo.R;

public class BankLimitListActivity$$ViewBinder<T extends com.quararo.v.view_impl.activity.BankLimitListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind when the id is absent; castView then assigns the view to the
    // field's type.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.empty_image_view, "field 'emptyImageView'");
    target.emptyImageView = finder.castView(view, R.id.empty_image_view, "field 'emptyImageView'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.listview = null;
    target.emptyImageView = null;
  }
}
