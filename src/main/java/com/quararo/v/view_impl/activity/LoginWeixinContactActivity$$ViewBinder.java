/*
 * Binds LoginWeixinContactActivity's title, password input, clear button and link button to the
 * layout and routes clicks on the clear and link buttons to its onClick, debounced so rapid
 * repeats are dropped. unbind nulls the four fields so the views are not held afterwards.
 */
package com.quararo.v.view_impl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quararo.R;

public class LoginWeixinContactActivity$$ViewBinder<T extends LoginWeixinContactActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.input_edit, "field 'inputEdit'");
    target.inputEdit = finder.castView(view, R.id.input_edit, "field 'inputEdit'");
    view = finder.findRequiredView(source, R.id.clear_btn, "field 'clearBtn' and method 'onClick'");
    target.clearBtn = finder.castView(view, R.id.clear_btn, "field 'clearBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Both buttons call the same onClick, which tells them apart by view id; a missing id makes
    // findRequiredView fail with the quoted description.
    view = finder.findRequiredView(source, R.id.contact_btn, "field 'contactBtn' and method 'onClick'");
    target.contactBtn = finder.castView(view, R.id.contact_btn, "field 'contactBtn'");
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
    target.inputEdit = null;
    target.clearBtn = null;
    target.contactBtn = null;
  }
}
