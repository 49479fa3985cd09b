/*
 * Looks up InvestActivity's twelve view fields by resource id and connects five clickable views to
 * the activity's single onClick method. Three of those five have no field of their own. Each
 * listener is a DebouncingOnClickListener, which drops a click that arrives before the previous
 * one has finished being dispatched. This keeps a quick double tap from running onClick twice.
 * unbind nulls the twelve fields but leaves the click listeners attached to the views.
 */
package com.quararo.v.view_impl.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quararo.R;
import com.quararo.view.TitleView;

public class InvestActivity$$ViewBinder<T extends InvestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The description names both the field and the method because this one view serves both. That
    // text is what appears in the failure message if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.clear_btn, "field 'clearBtn' and method 'onClick'");
    target.clearBtn = finder.castView(view, R.id.clear_btn, "field 'clearBtn'");
    // Every listener passes the clicked view through unchanged, so onClick tells the sources apart
    // only by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.profit_text, "field 'profitText'");
    target.profitText = finder.castView(view, R.id.profit_text, "field 'profitText'");
    view = finder.findRequiredView(source, R.id.usable_money_text, "field 'usableMoneyText'");
    target.usableMoneyText = finder.castView(view, R.id.usable_money_text, "field 'usableMoneyText'");
    view = finder.findRequiredView(source, R.id.bonus_choose_text, "field 'bonusChooseText'");
    target.bonusChooseText = finder.castView(view, R.id.bonus_choose_text, "field 'bonusChooseText'");
    view = finder.findRequiredView(source, R.id.input_edit, "field 'inputEdit'");
    target.inputEdit = finder.castView(view, R.id.input_edit, "field 'inputEdit'");
    // The invest button's listener is the one that starts validation and the forward to the detail
    // screen, which makes debouncing matter most here.
    view = finder.findRequiredView(source, R.id.invest_btn, "field 'investBtn' and method 'onClick'");
    target.investBtn = finder.castView(view, R.id.invest_btn, "field 'investBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.left_amount, "field 'leftAmount'");
    target.leftAmount = finder.castView(view, R.id.left_amount, "field 'leftAmount'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.borrow_rate, "field 'borrowRate'");
    target.borrowRate = finder.castView(view, R.id.borrow_rate, "field 'borrowRate'");
    view = finder.findRequiredView(source, R.id.borrow_name, "field 'borrowName'");
    target.borrowName = finder.castView(view, R.id.borrow_name, "field 'borrowName'");
    view = finder.findRequiredView(source, R.id.borrow_timelimit, "field 'borrowTimelimit'");
    target.borrowTimelimit = finder.castView(view, R.id.borrow_timelimit, "field 'borrowTimelimit'");
    // allin, bonus_choose_lay and pay_text_protocol are looked up only to attach listeners. No
    // field holds them, which is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.allin, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bonus_choose_lay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_text_protocol, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling the fields drops the view references once the activity is torn down. A new bind must
   * run before any of these fields is used again.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.clearBtn = null;
    target.profitText = null;
    target.usableMoneyText = null;
    target.bonusChooseText = null;
    target.inputEdit = null;
    target.investBtn = null;
    target.leftAmount = null;
    target.checkbox = null;
    target.borrowRate = null;
    target.borrowName = null;
    target.borrowTimelimit = null;
  }
}
