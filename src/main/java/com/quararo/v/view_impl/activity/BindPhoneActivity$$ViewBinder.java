/*
 * Binds BindPhoneActivity's title and phone fields to the views with ids title and phone, failing
 * the bind if either is missing, and nulls both on unbind.
 */
package com.quararo.v.view_impl.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quararo.R;

public class BindPhoneActivity$$ViewBinder<T extends com.quararo.v.view_impl.activity.BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.phone = null;
  }
}
