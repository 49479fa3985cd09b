/*
 * Binds the icon, name and limit views of a bank limit row into a BankLimitListAdapter.ViewHolder;
 * findRequiredView fails when an id is absent from the source, and castView casts each view to its
 * field's type.
 */
package com.quararo.m.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.quararo.R;

public class BankLimitListAdapter$ViewHolder$$ViewBinder<T extends BankLimitListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bank_icon, "field 'bankIcon'");
    target.bankIcon = finder.castView(view, R.id.bank_icon, "field 'bankIcon'");
    view = finder.findRequiredView(source, R.id.bank_name, "field 'bankName'");
    target.bankName = finder.castView(view, R.id.bank_name, "field 'bankName'");
    view = finder.findRequiredView(source, R.id.bank_limit, "field 'bankLimit'");
    target.bankLimit = finder.castView(view, R.id.bank_limit, "field 'bankLimit'");
  }

  /**
   * Nulls all three fields so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.bankIcon = null;
    target.bankName = null;
    target.bankLimit = null;
  }
}
