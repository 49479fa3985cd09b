/*
 * Wires the fifteen views of a loan row into LoanItemListAdapter.ViewHolder and releases them
 * again. bind finds each view by id in the source and casts it to the field's declared type: a
 * TextView for most fields, an ImageView for the type badge, a ProgressBar for the funding bar and
 * a LinearLayout for the activity block. unbind nulls the same fifteen fields. The holder's
 * animator field is touched by neither method, so it stays under the adapter's control.
 */
package com.quararo.m.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quararo.R;

public class LoanItemListAdapter$ViewHolder$$ViewBinder<T extends LoanItemListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of these ids fails at bind and names the
    // field. A missing id therefore surfaces when the row is inflated, not later when the view is
    // first written.
    view = finder.findRequiredView(source, R.id.loan_item_list_title, "field 'loanItemListTitle'");
    target.loanItemListTitle = finder.castView(view, R.id.loan_item_list_title, "field 'loanItemListTitle'");
    view = finder.findRequiredView(source, R.id.borrow_type_img, "field 'borrowTypeImg'");
    target.borrowTypeImg = finder.castView(view, R.id.borrow_type_img, "field 'borrowTypeImg'");
    view = finder.findRequiredView(source, R.id.rate, "field 'rate'");
    target.rate = finder.castView(view, R.id.rate, "field 'rate'");
    view = finder.findRequiredView(source, R.id.rate2, "field 'rate2'");
    target.rate2 = finder.castView(view, R.id.rate2, "field 'rate2'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.time_text, "field 'timeText'");
    target.timeText = finder.castView(view, R.id.time_text, "field 'timeText'");
    view = finder.findRequiredView(source, R.id.least, "field 'least'");
    target.least = finder.castView(view, R.id.least, "field 'least'");
    view = finder.findRequiredView(source, R.id.least_text, "field 'leastText'");
    target.leastText = finder.castView(view, R.id.least_text, "field 'leastText'");
    view = finder.findRequiredView(source, R.id.repaymentStyle, "field 'repaymentStyle'");
    target.repaymentStyle = finder.castView(view, R.id.repaymentStyle, "field 'repaymentStyle'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.progress_txt, "field 'progressTxt'");
    target.progressTxt = finder.castView(view, R.id.progress_txt, "field 'progressTxt'");
    view = finder.findRequiredView(source, R.id.rate_percent, "field 'ratePercent'");
    target.ratePercent = finder.castView(view, R.id.rate_percent, "field 'ratePercent'");
    // castView must yield the field's type, so the view behind activity_lay must be a
    // LinearLayout; a different view type there makes the cast fail for this field.
    view = finder.findRequiredView(source, R.id.activity_lay, "field 'activityLay'");
    target.activityLay = finder.castView(view, R.id.activity_lay, "field 'activityLay'");
    view = finder.findRequiredView(source, R.id.activity_name, "field 'activityName'");
    target.activityName = finder.castView(view, R.id.activity_name, "field 'activityName'");
    view = finder.findRequiredView(source, R.id.activity_item_tag, "field 'activityItemTag'");
    target.activityItemTag = finder.castView(view, R.id.activity_item_tag, "field 'activityItemTag'");
  }

  /**
   * Nulls exactly the fifteen fields set in bind, in the same order, leaving the holder without
   * references to the row's views.
   */
  @Override public void unbind(T target) {
    target.loanItemListTitle = null;
    target.borrowTypeImg = null;
    target.rate = null;
    target.rate2 = null;
    target.time = null;
    target.timeText = null;
    target.least = null;
    target.leastText = null;
    target.repaymentStyle = null;
    target.progress = null;
    target.progressTxt = null;
    target.ratePercent = null;
    target.activityLay = null;
    target.activityName = null;
    target.activityItemTag = null;
  }
}
