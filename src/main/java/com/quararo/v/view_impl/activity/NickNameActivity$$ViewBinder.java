/*
 * Binds NickNameActivity's title bar, nickname EditText and clear button by id, and nulls the
 * three fields on unbind. Every lookup is required, so a layout lacking any of these ids stops
 * binding with an error that names the field.
 */
package com.quararo.v.view_impl.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.quararo.R;
import com.quararo.view.TitleView;

public class NickNameActivity$$ViewBinder<T extends com.quararo.v.view_impl.activity.NickNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.nickname_edit, "field 'nicknameEdit'");
    target.nicknameEdit = finder.castView(view, R.id.nickname_edit, "field 'nicknameEdit'");
    view = finder.findRequiredView(source, R.id.clear_btn, "field 'clearBtn'");
    target.clearBtn = finder.castView(view, R.id.clear_btn, "field 'clearBtn'");
  }

  /**
   * No listeners are set here; the activity attaches its own in initView.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.nicknameEdit = null;
    target.clearBtn = null;
  }
}
