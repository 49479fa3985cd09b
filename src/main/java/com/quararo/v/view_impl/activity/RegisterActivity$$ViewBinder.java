/*
 * Binds the registration screen: each required view is found by id and cast into the activity's
 * matching field. The verify-code button, clear button, register button and protocol text each get
 * a DebouncingOnClickListener that forwards the click to the activity's single onClick, which
 * tells the views apart by id. The protocol text gets only a listener and no field. unbind nulls
 * the nine fields that bind filled and leaves the listeners in place.
 */
package com.quararo.v.view_impl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quararo.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.vcode_input, "field 'vcodeInput'");
    target.vcodeInput = finder.castView(view, R.id.vcode_input, "field 'vcodeInput'");
    view = finder.findRequiredView(source, R.id.getVerifyCode_btn, "field 'getVerifyCodeBtn' and method 'onClick'");
    target.getVerifyCodeBtn = finder.castView(view, R.id.getVerifyCode_btn, "field 'getVerifyCodeBtn'");
    // The listener goes on the same view that was just cast into the field; the debouncing
    // listener suppresses repeated clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pass_input, "field 'passInput'");
    target.passInput = finder.castView(view, R.id.pass_input, "field 'passInput'");
    view = finder.findRequiredView(source, R.id.clear_btn, "field 'clearBtn' and method 'onClick'");
    target.clearBtn = finder.castView(view, R.id.clear_btn, "field 'clearBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invite_input, "field 'inviteInput'");
    target.inviteInput = finder.castView(view, R.id.invite_input, "field 'inviteInput'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.loginAndRegister_btn, "field 'loginAndRegisterBtn' and method 'onClick'");
    target.loginAndRegisterBtn = finder.castView(view, R.id.loginAndRegister_btn, "field 'loginAndRegisterBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No field is bound here, so the description names only the method, but the view must still
    // exist or binding fails.
    view = finder.findRequiredView(source, R.id.protocol_text, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.phone = null;
    target.vcodeInput = null;
    target.getVerifyCodeBtn = null;
    target.passInput = null;
    target.clearBtn = null;
    target.inviteInput = null;
    target.checkbox = null;
    target.loginAndRegisterBtn = null;
  }
}
