/*
 * Binds the QR image and invite-code text of FaceToFaceActivity, and routes taps on the finish
 * view to its no-argument onClick, which closes the screen. A missing or wrongly typed view makes
 * bind throw, naming the field or method.
 */
package com.quararo.v.view_impl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quararo.R;

public class FaceToFaceActivity$$ViewBinder<T extends com.quararo.v.view_impl.activity.FaceToFaceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.code_img, "field 'codeImg'");
    target.codeImg = finder.castView(view, R.id.code_img, "field 'codeImg'");
    view = finder.findRequiredView(source, R.id.invite_code, "field 'inviteCode'");
    target.inviteCode = finder.castView(view, R.id.invite_code, "field 'inviteCode'");
    view = finder.findRequiredView(source, R.id.finish, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * The finish view has no field, so only the two bound views are cleared.
   */
  @Override
  public void unbind(T target) {
    target.codeImg = null;
    target.inviteCode = null;
  }
}
