/*
 * Connects an InvestListAdapter.ViewHolder to the views inside one list row. bind looks up each id
 * in the source through the ButterKnife Finder, casts the view to the field's declared type and
 * stores it in the matching holder field. unbind sets the same fifteen fields back to null. The
 * two methods list the same fields in the same order, so a field added to one must also be added
 * to the other.
 */
package com.quararo.m.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quararo.R;

public class InvestListAdapter$ViewHolder$$ViewBinder<T extends InvestListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView reports an error naming the field when a row layout lacks the id, and
   * castView does the same when the view's type does not match the field. Every id listed here
   * must therefore exist in the row layout with a compatible view type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loan_item_list_title, "field 'loanItemListTitle'");
    target.loanItemListTitle = finder.castView(view, R.id.loan_item_list_title, "field 'loanItemListTitle'");
    view = finder.findRequiredView(source, R.id.rate, "field 'rate'");
    target.rate = finder.castView(view, R.id.rate, "field 'rate'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.least, "field 'least'");
    target.least = finder.castView(view, R.id.least, "field 'least'");
    view = finder.findRequiredView(source, R.id.rate_percent, "field 'ratePercent'");
    target.ratePercent = finder.castView(view, R.id.rate_percent, "field 'ratePercent'");
    // lin_jiaxi is the one field held as a LinearLayout rather than a TextView; castView takes its
    // target type from the field it is assigned to.
    view = finder.findRequiredView(source, R.id.lin_jiaxi, "field 'lin_jiaxi'");
    target.lin_jiaxi = finder.castView(view, R.id.lin_jiaxi, "field 'lin_jiaxi'");
    view = finder.findRequiredView(source, R.id.jiaxi, "field 'jiaxi'");
    target.jiaxi = finder.castView(view, R.id.jiaxi, "field 'jiaxi'");
    view = finder.findRequiredView(source, R.id.jiaxi_sign, "field 'jiaxi_sign'");
    target.jiaxi_sign = finder.castView(view, R.id.jiaxi_sign, "field 'jiaxi_sign'");
    view = finder.findRequiredView(source, R.id.residue_money, "field 'residue_money'");
    target.residue_money = finder.castView(view, R.id.residue_money, "field 'residue_money'");
    // The six activity tag views are bound one by one, in the order the adapter fills them.
    view = finder.findRequiredView(source, R.id.activity_1, "field 'activity_1'");
    target.activity_1 = finder.castView(view, R.id.activity_1, "field 'activity_1'");
    view = finder.findRequiredView(source, R.id.activity_2, "field 'activity_2'");
    target.activity_2 = finder.castView(view, R.id.activity_2, "field 'activity_2'");
    view = finder.findRequiredView(source, R.id.activity_3, "field 'activity_3'");
    target.activity_3 = finder.castView(view, R.id.activity_3, "field 'activity_3'");
    view = finder.findRequiredView(source, R.id.activity_4, "field 'activity_4'");
    target.activity_4 = finder.castView(view, R.id.activity_4, "field 'activity_4'");
    view = finder.findRequiredView(source, R.id.activity_5, "field 'activity_5'");
    target.activity_5 = finder.castView(view, R.id.activity_5, "field 'activity_5'");
    view = finder.findRequiredView(source, R.id.activity_6, "field 'activity_6'");
    target.activity_6 = finder.castView(view, R.id.activity_6, "field 'activity_6'");
  }

  /**
   * Clears every reference that bind set, so the holder no longer points at the row's views.
   */
  @Override public void unbind(T target) {
    target.loanItemListTitle = null;
    target.rate = null;
    target.time = null;
    target.least = null;
    target.ratePercent = null;
    target.lin_jiaxi = null;
    target.jiaxi = null;
    target.jiaxi_sign = null;
    target.residue_money = null;
    target.activity_1 = null;
    target.activity_2 = null;
    target.activity_3 = null;
    target.activity_4 = null;
    target.activity_5 = null;
    target.activity_6 = null;
  }
}
