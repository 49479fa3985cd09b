/*
 * Looks up the four views of the recharge record screen by id in the given source and stores each,
 * cast to its field's type, into the activity's bound fields. The description string passed with
 * each lookup names the field, which ButterKnife reports if a required view is missing.
 */
package com.quararo.v.view_impl.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quararo.R;

public class RechargeRecordActivity$$ViewBinder<T extends RechargeRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.listview, "field 'mlistView'");
    target.mlistView = finder.castView(view, R.id.listview, "field 'mlistView'");
    view = finder.findRequiredView(source, R.id.refresh_root, "field 'materialRefreshLayout'");
    target.materialRefreshLayout = finder.castView(view, R.id.refresh_root, "field 'materialRefreshLayout'");
    view = finder.findRequiredView(source, R.id.empty_image_view, "field 'emptyImageView'");
    target.emptyImageView = finder.castView(view, R.id.empty_image_view, "field 'emptyImageView'");
  }

  /**
   * Clears each field that bind filled, so the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mlistView = null;
    target.materialRefreshLayout = null;
    target.emptyImageView = null;
  }
}
