/*
 * Connects the InvestListDoneActivity fields to views in the inflated layout: bind looks up each
 * of four ids in source, casts the view to the field's type and stores it on target, and unbind
 * clears the same four fields so the activity no longer holds the views.
 */
package com.quararo.v.view_impl.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quararo.R;

public class InvestListDoneActivity$$ViewBinder<T extends com.quararo.v.view_impl.activity.InvestListDoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field in the error message.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.empty_image_view, "field 'emptyImageView'");
    target.emptyImageView = finder.castView(view, R.id.empty_image_view, "field 'emptyImageView'");
    view = finder.findRequiredView(source, R.id.refresh_root, "field 'refreshRoot'");
    target.refreshRoot = finder.castView(view, R.id.refresh_root, "field 'refreshRoot'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.listview = null;
    target.emptyImageView = null;
    target.refreshRoot = null;
  }
}
