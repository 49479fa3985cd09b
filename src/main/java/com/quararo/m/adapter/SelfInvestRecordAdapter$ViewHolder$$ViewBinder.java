/*
 * Binds the six views of a SelfInvestRecordAdapter.ViewHolder for ButterKnife. bind looks up each
 * id in the source view, requires it to be present and casts it to the field's type. unbind sets
 * the same fields back to null, so the holder no longer references the row's views.
 */
package com.quararo.m.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quararo.R;

public class SelfInvestRecordAdapter$ViewHolder$$ViewBinder<T extends SelfInvestRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field in its message, if the id is absent from the row
    // layout.
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.invest_amount, "field 'investAmount'");
    target.investAmount = finder.castView(view, R.id.invest_amount, "field 'investAmount'");
    view = finder.findRequiredView(source, R.id.profit, "field 'profit'");
    target.profit = finder.castView(view, R.id.profit, "field 'profit'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.total_money, "field 'totalMoney'");
    target.totalMoney = finder.castView(view, R.id.total_money, "field 'totalMoney'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
  }

  /**
   * Clears exactly the six fields that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.investAmount = null;
    target.profit = null;
    target.time = null;
    target.totalMoney = null;
    target.img = null;
  }
}
