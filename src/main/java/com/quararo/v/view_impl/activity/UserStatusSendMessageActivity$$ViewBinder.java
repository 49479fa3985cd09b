/*
 * Connects the SMS-verification screen's views to its fields and routes taps on the code button
 * and the next button to the activity's onClick(View). unbind sets all five fields back to null.
 */
package com.quararo.v.view_impl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quararo.R;

public class UserStatusSendMessageActivity$$ViewBinder<T extends com.quararo.v.view_impl.activity.UserStatusSendMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup requires the view to exist; the quoted text only names the field in the failure
    // message.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.edit_input, "field 'editInput'");
    target.editInput = finder.castView(view, R.id.edit_input, "field 'editInput'");
    // The verify-code button and the next button are stored in fields and also get listeners, so
    // both use the same view reference.
    view = finder.findRequiredView(source, R.id.getVerifyCode_btn, "field 'getVerifyCodeBtn' and method 'onClick'");
    target.getVerifyCodeBtn = finder.castView(view, R.id.getVerifyCode_btn, "field 'getVerifyCodeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = finder.castView(view, R.id.next_btn, "field 'nextBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners remain on the views.
    target.title = null;
    target.phone = null;
    target.editInput = null;
    target.getVerifyCodeBtn = null;
    target.nextBtn = null;
  }
}
