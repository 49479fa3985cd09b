/*
 * Binds the activity's annotated view fields and its click handler to views found in the given
 * source, and clears those fields again on unbind. bind looks up each required view by id, casts
 * it to the field's declared type and assigns it. It then attaches a click listener to the
 * add-card layout that calls the activity's onClick. unbind nulls the eight view fields so the
 * activity stops holding the views.
 */
package com.quararo.v.view_impl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quararo.R;

public class UserBankCardInfoActivity$$ViewBinder<T extends com.quararo.v.view_impl.activity.UserBankCardInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings passed to findRequiredView and castView name the field or method, so
   * ButterKnife's error for a missing or wrongly typed view says which binding failed.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.binded_lay, "field 'bindedLay'");
    target.bindedLay = finder.castView(view, R.id.binded_lay, "field 'bindedLay'");
    view = finder.findRequiredView(source, R.id.unbind_lay, "field 'unbindLay'");
    target.unbindLay = finder.castView(view, R.id.unbind_lay, "field 'unbindLay'");
    view = finder.findRequiredView(source, R.id.bank_name, "field 'bankName'");
    target.bankName = finder.castView(view, R.id.bank_name, "field 'bankName'");
    view = finder.findRequiredView(source, R.id.bank_card, "field 'bankCard'");
    target.bankCard = finder.castView(view, R.id.bank_card, "field 'bankCard'");
    view = finder.findRequiredView(source, R.id.bank_limit, "field 'bankLimit'");
    target.bankLimit = finder.castView(view, R.id.bank_limit, "field 'bankLimit'");
    view = finder.findRequiredView(source, R.id.phoneText, "field 'phoneText'");
    target.phoneText = finder.castView(view, R.id.phoneText, "field 'phoneText'");
    view = finder.findRequiredView(source, R.id.bank_icon, "field 'bankIcon'");
    target.bankIcon = finder.castView(view, R.id.bank_icon, "field 'bankIcon'");
    // The add-card layout is looked up only to attach its listener and is never stored in a field.
    // DebouncingOnClickListener drops clicks that arrive right after an earlier one, so a quick
    // double tap opens the next screen once.
    view = finder.findRequiredView(source, R.id.unbind_add_lay, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
  }

  /**
   * Only the field references are cleared here; the click listener set in bind stays on its view.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.bindedLay = null;
    target.unbindLay = null;
    target.bankName = null;
    target.bankCard = null;
    target.bankLimit = null;
    target.phoneText = null;
    target.bankIcon = null;
  }
}
