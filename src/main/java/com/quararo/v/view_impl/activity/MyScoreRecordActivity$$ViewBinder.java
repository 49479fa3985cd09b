/*
 * Binds MyScoreRecordActivity's title bar, tab indicator and ViewPager by id, and clears the three
 * fields on unbind. Any missing id makes bind fail through findRequiredView.
 */
package com.quararo.v.view_impl.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.quararo.R;
import com.quararo.view.TitleView;
import com.quararo.view.myview.ViewPagerIndicator;

public class MyScoreRecordActivity$$ViewBinder<T extends com.quararo.v.view_impl.activity.MyScoreRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.id_indicator, "field 'idIndicator'");
    target.idIndicator = finder.castView(view, R.id.id_indicator, "field 'idIndicator'");
    // The activity uses the pager together with the indicator only in initView, after binding has
    // completed.
    view = finder.findRequiredView(source, R.id.vPager, "field 'vPager'");
    target.vPager = finder.castView(view, R.id.vPager, "field 'vPager'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.idIndicator = null;
    target.vPager = null;
  }
}
