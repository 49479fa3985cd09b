/*
 * Binds BindWeixinActivity's title and weixin fields to the views with ids title and weixin,
 * failing the bind if either is missing, and nulls both on unbind.
 */
package com.quararo.v.view_impl.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quararo.R;

public class BindWeixinActivity$$ViewBinder<T extends com.quararo.v.view_impl.activity.BindWeixinActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.weixin, "field 'weixin'");
    target.weixin = finder.castView(view, R.id.weixin, "field 'weixin'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.weixin = null;
  }
}
