/*
 * Wires the three text views of an investment-record row into an InvestRecordAdapter.ViewHolder
 * and releases them again. bind looks each view up by id in the source and casts it to the field's
 * type, and unbind nulls the same three fields so that the holder stops referencing the row's
 * views.
 */
package com.quararo.m.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quararo.R;

public class InvestRecordAdapter$ViewHolder$$ViewBinder<T extends InvestRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the source, naming the field in the quoted
    // text, so the row layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.invest_record_phone, "field 'investRecordPhone'");
    target.investRecordPhone = finder.castView(view, R.id.invest_record_phone, "field 'investRecordPhone'");
    view = finder.findRequiredView(source, R.id.invest_record_amount, "field 'investRecordAmount'");
    target.investRecordAmount = finder.castView(view, R.id.invest_record_amount, "field 'investRecordAmount'");
    view = finder.findRequiredView(source, R.id.invest_record_time, "field 'investRecordTime'");
    target.investRecordTime = finder.castView(view, R.id.invest_record_time, "field 'investRecordTime'");
  }

  @Override public void unbind(T target) {
    target.investRecordPhone = null;
    target.investRecordAmount = null;
    target.investRecordTime = null;
  }
}
