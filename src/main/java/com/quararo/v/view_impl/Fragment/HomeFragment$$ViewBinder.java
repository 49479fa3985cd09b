/*
 * Binds the home fragment's view fields and click handler to views in an inflated layout. bind
 * looks up each id through the ButterKnife finder, which reports an error naming the field or
 * method when a required view is absent. It casts the view to the field's declared type and stores
 * it on the target. Six clickable views get debounced listeners that all forward to
 * target.onClick, which tells them apart by view id. unbind clears only the field references and
 * leaves the listeners attached to the views.
 */
package com.quararo.v.view_impl.Fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quararo.R;

public class HomeFragment$$ViewBinder<T extends com.quararo.v.view_impl.Fragment.HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair of lines below overwrites it before use.
    View view;
    view = finder.findRequiredView(source, R.id.bannerview, "field 'bannerView'");
    // castView checks the view against the field's declared type, and the quoted description names
    // the field in the error message when the cast fails.
    target.bannerView = finder.castView(view, R.id.bannerview, "field 'bannerView'");
    view = finder.findRequiredView(source, R.id.refresh_root, "field 'refreshRoot'");
    target.refreshRoot = finder.castView(view, R.id.refresh_root, "field 'refreshRoot'");
    view = finder.findRequiredView(source, R.id.home_list, "field 'homeList'");
    target.homeList = finder.castView(view, R.id.home_list, "field 'homeList'");
    view = finder.findRequiredView(source, R.id.home_first_lay, "field 'homeFirstLay'");
    target.homeFirstLay = finder.castView(view, R.id.home_first_lay, "field 'homeFirstLay'");
    view = finder.findRequiredView(source, R.id.blank1, "field 'blank1'");
    // The blank fields are declared as plain View, so the found view is stored without a cast.
    target.blank1 = view;
    view = finder.findRequiredView(source, R.id.blank2, "field 'blank2'");
    target.blank2 = view;
    view = finder.findRequiredView(source, R.id.blank3, "field 'blank3'");
    target.blank3 = view;
    view = finder.findRequiredView(source, R.id.blank4, "field 'blank4'");
    target.blank4 = view;
    view = finder.findRequiredView(source, R.id.home_borrow_name, "field 'homeBorrowName'");
    target.homeBorrowName = finder.castView(view, R.id.home_borrow_name, "field 'homeBorrowName'");
    view = finder.findRequiredView(source, R.id.home_borrow_rate, "field 'homeBorrowRate'");
    target.homeBorrowRate = finder.castView(view, R.id.home_borrow_rate, "field 'homeBorrowRate'");
    view = finder.findRequiredView(source, R.id.home_borrow_lowest_amount, "field 'homeBorrowLowestAmount'");
    target.homeBorrowLowestAmount = finder.castView(view, R.id.home_borrow_lowest_amount, "field 'homeBorrowLowestAmount'");
    view = finder.findRequiredView(source, R.id.home_borrow_timelimit, "field 'homeBorrowTimelimit'");
    target.homeBorrowTimelimit = finder.castView(view, R.id.home_borrow_timelimit, "field 'homeBorrowTimelimit'");
    view = finder.findRequiredView(source, R.id.home_borrow_progress, "field 'homeBorrowProgress'");
    target.homeBorrowProgress = finder.castView(view, R.id.home_borrow_progress, "field 'homeBorrowProgress'");
    view = finder.findRequiredView(source, R.id.marqueeText, "field 'marqueeText'");
    target.marqueeText = finder.castView(view, R.id.marqueeText, "field 'marqueeText'");
    view = finder.findRequiredView(source, R.id.marqueeText_lay, "field 'marqueeTextLay'");
    target.marqueeTextLay = finder.castView(view, R.id.marqueeText_lay, "field 'marqueeTextLay'");
    view = finder.findRequiredView(source, R.id.shadow_view, "field 'shadowView'");
    // shadowView is also a plain View and is stored directly.
    target.shadowView = view;
    view = finder.findRequiredView(source, R.id.borrow_type_img, "field 'borrowTypeImg'");
    target.borrowTypeImg = finder.castView(view, R.id.borrow_type_img, "field 'borrowTypeImg'");
    view = finder.findRequiredView(source, R.id.notice_list, "field 'noticeList'");
    target.noticeList = finder.castView(view, R.id.notice_list, "field 'noticeList'");
    // The "method 'onClick'" description names the click binding in the error if this view is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.home_button, "method 'onClick'");
    // DebouncingOnClickListener drops a click that follows too closely on an earlier one, so a
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_invite_lay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.message_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_fairy_lay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_safety, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.daily_activity, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field bind set so the fragment no longer holds the old views; the click listeners
   * are not removed.
   */
  @Override
  public void unbind(T target) {
    target.bannerView = null;
    target.refreshRoot = null;
    target.homeList = null;
    target.homeFirstLay = null;
    target.blank1 = null;
    target.blank2 = null;
    target.blank3 = null;
    target.blank4 = null;
    target.homeBorrowName = null;
    target.homeBorrowRate = null;
    target.homeBorrowLowestAmount = null;
    target.homeBorrowTimelimit = null;
    target.homeBorrowProgress = null;
    target.marqueeText = null;
    target.marqueeTextLay = null;
    target.shadowView = null;
    target.borrowTypeImg = null;
    target.noticeList = null;
  }
}
