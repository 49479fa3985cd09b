/*
 * Binds BindBankActivity's title, card number, phone, city and real name fields to their views by
 * id, and sends clicks on the city row and the next button to the activity's onClick. unbind
 * clears the five fields; it does not remove the two click listeners.
 */
package com.quararo.v.view_impl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quararo.R;

public class BindBankActivity$$ViewBinder<T extends com.quararo.v.view_impl.activity.BindBankActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.bank_card, "field 'bankCard'");
    target.bankCard = finder.castView(view, R.id.bank_card, "field 'bankCard'");
    view = finder.findRequiredView(source, R.id.phoneText, "field 'phoneText'");
    target.phoneText = finder.castView(view, R.id.phoneText, "field 'phoneText'");
    view = finder.findRequiredView(source, R.id.chosenCityText, "field 'chosenCityText'");
    target.chosenCityText = finder.castView(view, R.id.chosenCityText, "field 'chosenCityText'");
    view = finder.findRequiredView(source, R.id.realname, "field 'realname'");
    target.realname = finder.castView(view, R.id.realname, "field 'realname'");
    view = finder.findRequiredView(source, R.id.city_list_lay, "method 'onClick'");
    // Debounced so that a rapid second tap is dropped. The view passed on lets onClick tell the
    // city row from the next button by its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Same listener type as the city row, routed to the same onClick.
    view = finder.findRequiredView(source, R.id.next_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.bankCard = null;
    target.phoneText = null;
    target.chosenCityText = null;
    target.realname = null;
  }
}
