/*
 * Connects LoginAndRegisterActivity's annotated fields to the views in its layout and routes
 * clicks on the login and WeChat buttons to its onClick. bind looks up each required id in source,
 * casts the view to the field's type and stores it. unbind nulls the same six fields so the
 * activity no longer holds the views.
 */
package com.quararo.v.view_impl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quararo.R;

public class LoginAndRegisterActivity$$ViewBinder<T extends LoginAndRegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, so a
    // renamed layout id or field has to be matched here.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.mirror_text, "field 'mirrorText'");
    target.mirrorText = finder.castView(view, R.id.mirror_text, "field 'mirrorText'");
    view = finder.findRequiredView(source, R.id.clear_btn, "field 'clearBtn'");
    target.clearBtn = finder.castView(view, R.id.clear_btn, "field 'clearBtn'");
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
    // The debouncing listener drops clicks that follow too closely, so a double tap does not
    // submit twice; both buttons share the activity's single onClick, which switches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.weixin_login_btn, "field 'weixinLoginBtn' and method 'onClick'");
    target.weixinLoginBtn = finder.castView(view, R.id.weixin_login_btn, "field 'weixinLoginBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.mirrorText = null;
    target.clearBtn = null;
    target.loginBtn = null;
    target.phone = null;
    target.weixinLoginBtn = null;
  }
}
