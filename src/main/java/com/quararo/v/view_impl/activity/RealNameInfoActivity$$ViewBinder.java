/*
 * Binds RealNameInfoActivity's title bar and two text labels by id, casting each to its field's
 * type, and clears the three fields again in unbind; no click listeners are set.
 */
package com.quararo.v.view_impl.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quararo.R;

public class RealNameInfoActivity$$ViewBinder<T extends RealNameInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.cardInfo, "field 'cardInfo'");
    target.cardInfo = finder.castView(view, R.id.cardInfo, "field 'cardInfo'");
  }

  /**
   * Drops the view references so the finished activity no longer holds them.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.name = null;
    target.cardInfo = null;
  }
}
