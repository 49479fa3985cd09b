/*
 * Binds WithdrawRecordActivity's four view fields to the title, list, refresh layout and
 * empty-image views by id, casting each view to its field's type; no click listeners are set.
 * unbind sets the same four fields back to null.
 */
package com.quararo.v.view_impl.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.quararo.R;
import com.quararo.view.TitleView;
import com.quararo.view.cjj.MaterialRefreshLayout;

public class WithdrawRecordActivity$$ViewBinder<T extends WithdrawRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required: a layout without one of these ids makes bind fail with a message
    // naming the quoted field.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.listview, "field 'mlistView'");
    target.mlistView = finder.castView(view, R.id.listview, "field 'mlistView'");
    view = finder.findRequiredView(source, R.id.refresh_root, "field 'materialRefreshLayout'");
    target.materialRefreshLayout = finder.castView(view, R.id.refresh_root, "field 'materialRefreshLayout'");
    view = finder.findRequiredView(source, R.id.empty_image_view, "field 'emptyImageView'");
    target.emptyImageView = finder.castView(view, R.id.empty_image_view, "field 'emptyImageView'");
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mlistView = null;
    target.materialRefreshLayout = null;
    target.emptyImageView = null;
  }
}
