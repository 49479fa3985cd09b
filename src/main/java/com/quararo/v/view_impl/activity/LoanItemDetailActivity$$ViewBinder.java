/*
 * Binds the detail activity's views: for each resource id it finds the required view in the
 * source, casts it to the declared type and stores it in the matching activity field. It also
 * gives several views a click listener, and every listener forwards to the activity's single
 * onClick, which tells the views apart by id. Five of the clickable views get only a listener and
 * no field. The bind calls find each view inside the source, so bind has to run after the layout
 * is in place. unbind clears the same fields that bind set.
 */
package com.quararo.v.view_impl.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quararo.R;
import com.quararo.view.SelfProgressViewplus;
import com.quararo.view.myview.FViewPage;
import com.quararo.view.myview.ViewPagerIndicator;

/**
 * The bound type is T rather than the activity itself, so this binder also accepts subclasses of
 * the activity, and their inherited fields are filled the same way.
 */
public class LoanItemDetailActivity$$ViewBinder<T extends LoanItemDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with its description string when the id is missing from the
   * source, so a layout without any one of these ids stops binding at that point. The string names
   * the field or the method that needed the view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines overwrites it before the cast or
    // before the listener is set.
    View view;
    view = finder.findRequiredView(source, R.id.id_indicator, "field 'idIndicator'");
    target.idIndicator = finder.castView(view, R.id.id_indicator, "field 'idIndicator'");
    view = finder.findRequiredView(source, R.id.vPager, "field 'vPager'");
    target.vPager = finder.castView(view, R.id.vPager, "field 'vPager'");
    view = finder.findRequiredView(source, R.id.loan_item_investbtn, "field 'loanItemInvestbtn'");
    target.loanItemInvestbtn = finder.castView(view, R.id.loan_item_investbtn, "field 'loanItemInvestbtn'");
    // This view is both stored in a field and made clickable, so its description names the field
    // and the method. The cast and the listener then use the same looked-up view.
    view = finder.findRequiredView(source, R.id.calculate_btn, "field 'calculateBtn' and method 'onClick'");
    target.calculateBtn = finder.castView(view, R.id.calculate_btn, "field 'calculateBtn'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // dispatched. This keeps a quick double tap from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // target is captured as final. The listener therefore always calls back into the activity
        // that was bound, and onClick picks the action by the view's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.investbtn, "field 'investbtn' and method 'onClick'");
    target.investbtn = finder.castView(view, R.id.investbtn, "field 'investbtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.borrow_rate, "field 'borrowRate'");
    target.borrowRate = finder.castView(view, R.id.borrow_rate, "field 'borrowRate'");
    view = finder.findRequiredView(source, R.id.borrow_progress, "field 'borrowProgress'");
    target.borrowProgress = finder.castView(view, R.id.borrow_progress, "field 'borrowProgress'");
    view = finder.findRequiredView(source, R.id.borrow_timelimit, "field 'borrowTimelimit'");
    target.borrowTimelimit = finder.castView(view, R.id.borrow_timelimit, "field 'borrowTimelimit'");
    view = finder.findRequiredView(source, R.id.borrow_account, "field 'borrowAccount'");
    target.borrowAccount = finder.castView(view, R.id.borrow_account, "field 'borrowAccount'");
    view = finder.findRequiredView(source, R.id.borrow_left, "field 'borrowLeft'");
    target.borrowLeft = finder.castView(view, R.id.borrow_left, "field 'borrowLeft'");
    view = finder.findRequiredView(source, R.id.borrow_lowest, "field 'borrowLowest'");
    target.borrowLowest = finder.castView(view, R.id.borrow_lowest, "field 'borrowLowest'");
    view = finder.findRequiredView(source, R.id.borrow_repayment, "field 'borrowRepayment'");
    target.borrowRepayment = finder.castView(view, R.id.borrow_repayment, "field 'borrowRepayment'");
    view = finder.findRequiredView(source, R.id.borrow_timelimit_text, "field 'borrowTimelimitText'");
    target.borrowTimelimitText = finder.castView(view, R.id.borrow_timelimit_text, "field 'borrowTimelimitText'");
    view = finder.findRequiredView(source, R.id.investbtn_text, "field 'investbtnText'");
    target.investbtnText = finder.castView(view, R.id.investbtn_text, "field 'investbtnText'");
    // The field name is shorter than the id name. The description string uses the field name, so
    // any error message points at borrow_first and not at the id.
    view = finder.findRequiredView(source, R.id.borrow_firstusermobile, "field 'borrow_first'");
    target.borrow_first = finder.castView(view, R.id.borrow_firstusermobile, "field 'borrow_first'");
    view = finder.findRequiredView(source, R.id.borrow_lastusermobile, "field 'borrow_last'");
    target.borrow_last = finder.castView(view, R.id.borrow_lastusermobile, "field 'borrow_last'");
    view = finder.findRequiredView(source, R.id.borrow_maxmoneyusermobile, "field 'borrow_max'");
    target.borrow_max = finder.castView(view, R.id.borrow_maxmoneyusermobile, "field 'borrow_max'");
    view = finder.findRequiredView(source, R.id.borrow_maxmoney, "field 'borrow_maxmoney'");
    target.borrow_maxmoney = finder.castView(view, R.id.borrow_maxmoney, "field 'borrow_maxmoney'");
    view = finder.findRequiredView(source, R.id.borrow_firstmoney, "field 'borrow_firstmoney'");
    target.borrow_firstmoney = finder.castView(view, R.id.borrow_firstmoney, "field 'borrow_firstmoney'");
    view = finder.findRequiredView(source, R.id.borrow_lastmoney, "field 'borrow_lastmoney'");
    target.borrow_lastmoney = finder.castView(view, R.id.borrow_lastmoney, "field 'borrow_lastmoney'");
    view = finder.findRequiredView(source, R.id.borrow_jiaxi, "field 'borrow_jiaxi'");
    target.borrow_jiaxi = finder.castView(view, R.id.borrow_jiaxi, "field 'borrow_jiaxi'");
    view = finder.findRequiredView(source, R.id.investbtn_lin_edit, "field 'investbtn_lin_edit'");
    target.investbtn_lin_edit = finder.castView(view, R.id.investbtn_lin_edit, "field 'investbtn_lin_edit'");
    view = finder.findRequiredView(source, R.id.investbtn_edittext, "field 'investbtn_edittext'");
    target.investbtn_edittext = finder.castView(view, R.id.investbtn_edittext, "field 'investbtn_edittext'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
    target.title_text = finder.castView(view, R.id.title_text, "field 'title_text'");
    // Views from here on are looked up only to attach a click listener. No field holds them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.investbtn_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same forwarding listener is attached to the back button. onClick finishes the activity
    // for this id.
    view = finder.findRequiredView(source, R.id.left_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three link views that follow each open a web page inside onClick. They do so only once
    // the loan detail has loaded.
    view = finder.findRequiredView(source, R.id.borrow_project_details, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.borrow_security_ensure, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.borrow_financing_list, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * unbind nulls exactly the 24 fields that bind assigned, in the same order. It does not remove
   * the click listeners from the views, so a view that is still attached keeps calling onClick on
   * the target.
   */
  @Override public void unbind(T target) {
    target.idIndicator = null;
    target.vPager = null;
    target.loanItemInvestbtn = null;
    target.calculateBtn = null;
    target.investbtn = null;
    target.borrowRate = null;
    target.borrowProgress = null;
    target.borrowTimelimit = null;
    target.borrowAccount = null;
    target.borrowLeft = null;
    target.borrowLowest = null;
    target.borrowRepayment = null;
    target.borrowTimelimitText = null;
    target.investbtnText = null;
    target.borrow_first = null;
    target.borrow_last = null;
    target.borrow_max = null;
    target.borrow_maxmoney = null;
    target.borrow_firstmoney = null;
    target.borrow_lastmoney = null;
    target.borrow_jiaxi = null;
    target.investbtn_lin_edit = null;
    target.investbtn_edittext = null;
    target.title_text = null;
  }
}
