/*
 * Connects WithdrawActivity's annotated fields and its click handler to the inflated layout. bind
 * looks up each id in source through the finder, casts the found view to the field's type and
 * stores it on target. city_list_lay, btn_ok and withdraw_all also get a listener that routes
 * clicks to target.onClick, which switches on the view id. unbind clears the same nine fields, so
 * the activity no longer holds those views.
 */
package com.quararo.v.view_impl.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quararo.R;
import com.quararo.view.TitleView;

public class WithdrawActivity$$ViewBinder<T extends WithdrawActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field or method in that failure's message; castView does the same for a view of the wrong
    // type.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.bank_no, "field 'bankNo'");
    target.bankNo = finder.castView(view, R.id.bank_no, "field 'bankNo'");
    view = finder.findRequiredView(source, R.id.chosenCityText, "field 'chosenCityText'");
    target.chosenCityText = finder.castView(view, R.id.chosenCityText, "field 'chosenCityText'");
    view = finder.findRequiredView(source, R.id.acccount_usable, "field 'acccountUsable'");
    target.acccountUsable = finder.castView(view, R.id.acccount_usable, "field 'acccountUsable'");
    view = finder.findRequiredView(source, R.id.edit_input, "field 'editInput'");
    target.editInput = finder.castView(view, R.id.edit_input, "field 'editInput'");
    view = finder.findRequiredView(source, R.id.city_list_lay, "field 'cityListLay' and method 'onClick'");
    target.cityListLay = finder.castView(view, R.id.city_list_lay, "field 'cityListLay'");
    // DebouncingOnClickListener drops clicks that follow another one too quickly, so a fast double
    // tap does not run onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fee, "field 'fee'");
    target.fee = finder.castView(view, R.id.fee, "field 'fee'");
    view = finder.findRequiredView(source, R.id.free_times, "field 'freeTimes'");
    target.freeTimes = finder.castView(view, R.id.free_times, "field 'freeTimes'");
    view = finder.findRequiredView(source, R.id.fee2, "field 'freeFeeText'");
    target.freeFeeText = finder.castView(view, R.id.fee2, "field 'freeFeeText'");
    // btn_ok has no field, so only its listener is set up and unbind has nothing to clear for it;
    // withdraw_all below is handled the same way.
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.withdraw_all, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only fields are nulled; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.bankNo = null;
    target.chosenCityText = null;
    target.acccountUsable = null;
    target.editInput = null;
    target.cityListLay = null;
    target.fee = null;
    target.freeTimes = null;
    target.freeFeeText = null;
  }
}
