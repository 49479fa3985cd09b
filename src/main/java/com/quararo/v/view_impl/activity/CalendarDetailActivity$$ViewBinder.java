/*
 * Binds CalendarDetailActivity's title bar and its six detail text views to the views with the
 * matching ids in the source, throwing if a required view is absent or of the wrong type. unbind
 * nulls the same seven fields, so the activity no longer holds the views once it is unbound.
 */
package com.quararo.v.view_impl.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quararo.R;
import com.quararo.view.TitleView;

public class CalendarDetailActivity$$ViewBinder<T extends CalendarDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.repay_time, "field 'repayTime'");
    target.repayTime = finder.castView(view, R.id.repay_time, "field 'repayTime'");
    view = finder.findRequiredView(source, R.id.repat_account, "field 'repatAccount'");
    target.repatAccount = finder.castView(view, R.id.repat_account, "field 'repatAccount'");
    view = finder.findRequiredView(source, R.id.capital, "field 'capital'");
    target.capital = finder.castView(view, R.id.capital, "field 'capital'");
    view = finder.findRequiredView(source, R.id.interest, "field 'interest'");
    target.interest = finder.castView(view, R.id.interest, "field 'interest'");
    view = finder.findRequiredView(source, R.id.tender_time, "field 'tenderTime'");
    target.tenderTime = finder.castView(view, R.id.tender_time, "field 'tenderTime'");
  }

  /**
   * Clears exactly the seven fields set in bind.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.name = null;
    target.repayTime = null;
    target.repatAccount = null;
    target.capital = null;
    target.interest = null;
    target.tenderTime = null;
  }
}
