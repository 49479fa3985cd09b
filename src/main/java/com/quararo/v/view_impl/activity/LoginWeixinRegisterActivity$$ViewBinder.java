/*
 * Wires the views of LoginWeixinRegisterActivity into its fields and routes clicks to its single
 * onClick method. bind looks up each view by id in source, casts it to the field's type and stores
 * it on the target, so a missing id or wrong view type fails at bind time. Four views get a click
 * listener: the verify-code button, the show/hide button, the submit button and the protocol text.
 * unbind only clears the fields that bind assigned.
 */
package com.quararo.v.view_impl.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quararo.R;
import com.quararo.view.TitleView;

public class LoginWeixinRegisterActivity$$ViewBinder<T extends com.quararo.v.view_impl.activity.LoginWeixinRegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup reuses the one view local, so each setOnClickListener call below attaches to the
   * view found just before it. findRequiredView's description string goes into the error raised
   * when that id is absent from source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.phoneText, "field 'phoneText'");
    target.phoneText = finder.castView(view, R.id.phoneText, "field 'phoneText'");
    view = finder.findRequiredView(source, R.id.vcode_input, "field 'vcodeInput'");
    target.vcodeInput = finder.castView(view, R.id.vcode_input, "field 'vcodeInput'");
    view = finder.findRequiredView(source, R.id.getVerifyCode_btn, "field 'getVerifyCodeBtn' and method 'onClick'");
    target.getVerifyCodeBtn = finder.castView(view, R.id.getVerifyCode_btn, "field 'getVerifyCodeBtn'");
    // DebouncingOnClickListener drops a second click that arrives before it re-enables itself. A
    // quick double tap therefore reaches target.onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pass_input, "field 'passInput'");
    target.passInput = finder.castView(view, R.id.pass_input, "field 'passInput'");
    view = finder.findRequiredView(source, R.id.hide_btn, "field 'hideBtn' and method 'onClick'");
    target.hideBtn = finder.castView(view, R.id.hide_btn, "field 'hideBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.invite_input, "field 'inviteInput'");
    target.inviteInput = finder.castView(view, R.id.invite_input, "field 'inviteInput'");
    view = finder.findRequiredView(source, R.id.loginAndRegister_btn, "field 'loginAndRegisterBtn' and method 'onClick'");
    target.loginAndRegisterBtn = finder.castView(view, R.id.loginAndRegister_btn, "field 'loginAndRegisterBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    // protocol_text has no field on the target; it is looked up only to attach the click handler.
    view = finder.findRequiredView(source, R.id.protocol_text, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * protocol_text is not listed because bind never stored it in a field.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.phoneText = null;
    target.vcodeInput = null;
    target.getVerifyCodeBtn = null;
    target.passInput = null;
    target.hideBtn = null;
    target.inviteInput = null;
    target.loginAndRegisterBtn = null;
    target.checkbox = null;
  }
}
