/*
 * Connects the real-name screen's views to its fields and routes taps on the submit button to the
 * activity's no-argument onClick. unbind sets all five fields back to null.
 */
package com.quararo.v.view_impl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quararo.R;

public class UserStatusSetRealNameActivity$$ViewBinder<T extends com.quararo.v.view_impl.activity.UserStatusSetRealNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup requires the view to exist, and castView converts it to the field's type.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.realname_btn, "field 'realnameBtn' and method 'onClick'");
    target.realnameBtn = finder.castView(view, R.id.realname_btn, "field 'realnameBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view, so the clicked view p0 is dropped.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.name_edit, "field 'nameEdit'");
    target.nameEdit = finder.castView(view, R.id.name_edit, "field 'nameEdit'");
    view = finder.findRequiredView(source, R.id.idcard_edit, "field 'idcardEdit'");
    target.idcardEdit = finder.castView(view, R.id.idcard_edit, "field 'idcardEdit'");
    view = finder.findRequiredView(source, R.id.image_status, "field 'imageStatus'");
    target.imageStatus = finder.castView(view, R.id.image_status, "field 'imageStatus'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the button's listener stays attached.
    target.title = null;
    target.realnameBtn = null;
    target.nameEdit = null;
    target.idcardEdit = null;
    target.imageStatus = null;
  }
}
