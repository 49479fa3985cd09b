/*
 * Binds the title, image and layout of FairylandActivity, and sends taps on the image_btn1 view to
 * its no-argument onClick, which opens the login and register screen. A missing or wrongly typed
 * view makes bind throw, naming the field or method.
 */
package com.quararo.v.view_impl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quararo.R;

public class FairylandActivity$$ViewBinder<T extends com.quararo.v.view_impl.activity.FairylandActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.image1, "field 'image1'");
    target.image1 = finder.castView(view, R.id.image1, "field 'image1'");
    view = finder.findRequiredView(source, R.id.lay, "field 'lay'");
    target.lay = finder.castView(view, R.id.lay, "field 'lay'");
    view = finder.findRequiredView(source, R.id.image_btn1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * The image_btn1 view has no field, so it is not cleared here.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.image1 = null;
    target.lay = null;
  }
}
