/*
 * Attaches RechargeActivity's views and clicks. bind resolves each id in the source, casts it into
 * the matching field, and routes taps on the confirm button and on the protocol text to
 * target.onClick, which tells them apart by view id. unbind nulls the eight fields but leaves both
 * listeners in place.
 */
package com.quararo.v.view_impl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quararo.R;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.bank_no, "field 'bankNo'");
    target.bankNo = finder.castView(view, R.id.bank_no, "field 'bankNo'");
    view = finder.findRequiredView(source, R.id.bank_limit, "field 'bankLimit'");
    target.bankLimit = finder.castView(view, R.id.bank_limit, "field 'bankLimit'");
    view = finder.findRequiredView(source, R.id.edit_input, "field 'editInput'");
    target.editInput = finder.castView(view, R.id.edit_input, "field 'editInput'");
    // recharge_btn_ok is both a field and a click target, so one lookup serves both, and the
    // description names both for the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.recharge_btn_ok, "field 'rechargeBtnOk' and method 'onClick'");
    target.rechargeBtnOk = finder.castView(view, R.id.recharge_btn_ok, "field 'rechargeBtnOk'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // view is reused only after the listener above has already been set on the button.
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.bank_img, "field 'bankImg'");
    target.bankImg = finder.castView(view, R.id.bank_img, "field 'bankImg'");
    // protocol_text has no field; it is looked up only to receive the shared click handler.
    view = finder.findRequiredView(source, R.id.protocol_text, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.name = null;
    target.bankNo = null;
    target.bankLimit = null;
    target.editInput = null;
    target.rechargeBtnOk = null;
    target.checkbox = null;
    target.bankImg = null;
  }
}
