/*
 * Connects the bank-card binding screen's views to its fields and sends clicks on three views to
 * the activity's single onClick(View) handler. bind fills five fields, and unbind sets those same
 * five back to null.
 */
package com.quararo.v.view_impl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quararo.R;

public class UserStatusBindBankActivity$$ViewBinder<T extends com.quararo.v.view_impl.activity.UserStatusBindBankActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup requires the view to exist. The quoted text only names the field or method in
    // the failure message, and castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.bank_card, "field 'bankCard'");
    target.bankCard = finder.castView(view, R.id.bank_card, "field 'bankCard'");
    // The bankText view is both stored in a field and given a click listener, so the same
    // reference is used for the cast and for setOnClickListener.
    view = finder.findRequiredView(source, R.id.bankText, "field 'bankText' and method 'onClick'");
    target.bankText = finder.castView(view, R.id.bankText, "field 'bankText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chosenCityText, "field 'chosenCityText'");
    target.chosenCityText = finder.castView(view, R.id.chosenCityText, "field 'chosenCityText'");
    view = finder.findRequiredView(source, R.id.realname, "field 'realname'");
    target.realname = finder.castView(view, R.id.realname, "field 'realname'");
    // city_list_lay and btn_ok only get listeners, not fields, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.city_list_lay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to their views.
    target.title = null;
    target.bankCard = null;
    target.bankText = null;
    target.chosenCityText = null;
    target.realname = null;
  }
}
