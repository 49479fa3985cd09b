/*
 * Connects MyInterestActivity's six annotated view fields to the views of an inflated layout, and
 * clears them again. bind looks up each id in the source, and unbind sets the same fields back to
 * null. bind must run before the activity touches any of these fields, and every id must exist in
 * the layout.
 */
package com.quararo.v.view_impl.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quararo.R;
import com.quararo.view.cjj.MaterialRefreshLayout;

public class MyInterestActivity$$ViewBinder<T extends com.quararo.v.view_impl.activity.MyInterestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so a layout
    // without left_btn stops binding here instead of leaving the field null. castView then casts
    // the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.left_btn, "field 'leftBtn'");
    target.leftBtn = finder.castView(view, R.id.left_btn, "field 'leftBtn'");
    view = finder.findRequiredView(source, R.id.empty_image_view, "field 'emptyImageView'");
    target.emptyImageView = finder.castView(view, R.id.empty_image_view, "field 'emptyImageView'");
    view = finder.findRequiredView(source, R.id.refresh_root, "field 'refreshRoot'");
    target.refreshRoot = finder.castView(view, R.id.refresh_root, "field 'refreshRoot'");
    view = finder.findRequiredView(source, R.id.yesterday_profit, "field 'yesterdayProfit'");
    target.yesterdayProfit = finder.castView(view, R.id.yesterday_profit, "field 'yesterdayProfit'");
    view = finder.findRequiredView(source, R.id.total_profit, "field 'totalProfit'");
    target.totalProfit = finder.castView(view, R.id.total_profit, "field 'totalProfit'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  /**
   * Only the fields are cleared here, because this binder attached no listeners and has nothing
   * else to release.
   */
  @Override public void unbind(T target) {
    target.leftBtn = null;
    target.emptyImageView = null;
    target.refreshRoot = null;
    target.yesterdayProfit = null;
    target.totalProfit = null;
    target.listview = null;
  }
}
