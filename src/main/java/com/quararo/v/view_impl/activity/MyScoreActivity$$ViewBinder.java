/*
 * Binds MyScoreActivity's title, its three score text views and its refresh layout, and routes
 * clicks on the two gold-coin layouts to target.onClick. The two clickable views are looked up but
 * not stored, so unbind nulls only the five fields and the click listeners stay on those views.
 * Every lookup is required, so a missing id makes bind fail.
 */
package com.quararo.v.view_impl.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quararo.R;
import com.quararo.view.TitleView;
import com.quararo.view.cjj.MaterialRefreshLayout;

public class MyScoreActivity$$ViewBinder<T extends com.quararo.v.view_impl.activity.MyScoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.my_score_available, "field 'myScoreAvailable'");
    target.myScoreAvailable = finder.castView(view, R.id.my_score_available, "field 'myScoreAvailable'");
    view = finder.findRequiredView(source, R.id.my_score_month, "field 'myScoreMonth'");
    target.myScoreMonth = finder.castView(view, R.id.my_score_month, "field 'myScoreMonth'");
    view = finder.findRequiredView(source, R.id.my_score_total, "field 'myScoreTotal'");
    target.myScoreTotal = finder.castView(view, R.id.my_score_total, "field 'myScoreTotal'");
    view = finder.findRequiredView(source, R.id.refresh_root, "field 'refreshRoot'");
    target.refreshRoot = finder.castView(view, R.id.refresh_root, "field 'refreshRoot'");
    view = finder.findRequiredView(source, R.id.my_goldcoin_detail_layout, "method 'onClick'");
    // ButterKnife's DebouncingOnClickListener filters out rapid repeat clicks and then passes the
    // view to onClick, where the view id decides which screen opens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This layout gets the same listener type and target method as the one above, and onClick
    // tells the two apart by view id.
    view = finder.findRequiredView(source, R.id.my_goldcoin_earn_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.myScoreAvailable = null;
    target.myScoreMonth = null;
    target.myScoreTotal = null;
    target.refreshRoot = null;
  }
}
