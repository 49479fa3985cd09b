/*
 * Connects the transaction-password screen's title, password grid, prompt text and status image to
 * their fields. No click listeners are set, and unbind sets the four fields back to null.
 */
package com.quararo.v.view_impl.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quararo.R;

public class UserStatusSetTransPwdActivity$$ViewBinder<T extends com.quararo.v.view_impl.activity.UserStatusSetTransPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup requires the view to exist; the quoted text only names the field in the failure
    // message.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.code_input, "field 'codeInput'");
    target.codeInput = finder.castView(view, R.id.code_input, "field 'codeInput'");
    view = finder.findRequiredView(source, R.id.transpwd_txt, "field 'transpwdTxt'");
    target.transpwdTxt = finder.castView(view, R.id.transpwd_txt, "field 'transpwdTxt'");
    view = finder.findRequiredView(source, R.id.image_status, "field 'imageStatus'");
    target.imageStatus = finder.castView(view, R.id.image_status, "field 'imageStatus'");
  }

  @Override
  public void unbind(T target) {
    // Clearing all four fields drops the references taken in bind.
    target.title = null;
    target.codeInput = null;
    target.transpwdTxt = null;
    target.imageStatus = null;
  }
}
