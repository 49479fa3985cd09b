/*
 * Binds the icon and name views of a bank choice row into a BankChoseListAdapter.ViewHolder and
 * clears them on unbind; findRequiredView fails when an id is missing from the source, and
 * castView casts each found view to its field's type.
 */
package com.quararo.m.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.quararo.R;

public class BankChoseListAdapter$ViewHolder$$ViewBinder<T extends BankChoseListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bank_icon, "field 'bankIcon'");
    target.bankIcon = finder.castView(view, R.id.bank_icon, "field 'bankIcon'");
    view = finder.findRequiredView(source, R.id.bank_name, "field 'bankName'");
    target.bankName = finder.castView(view, R.id.bank_name, "field 'bankName'");
  }

  @Override public void unbind(T target) {
    target.bankIcon = null;
    target.bankName = null;
  }
}
