/*
 * Connects the fragment's layout to its fields and its click handler. bind looks up each required
 * view in source by resource id, casts it to the field's type and stores it on the target, and
 * attaches debouncing click listeners that forward to target.onClick. unbind clears the stored
 * fields again, so bind must run before any field is read. Views that only carry a listener have
 * no field, and unbind does not touch them.
 */
package com.quararo.v.view_impl.Fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quararo.R;

/**
 * The type bound ties the binder to the fragment class, whose package-private fields it writes
 * directly.
 */
public class HomeFragmentText$$ViewBinder<T extends com.quararo.v.view_impl.Fragment.HomeFragmentText> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root the ids are searched in; finder decides how that lookup is done.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is absent, so every id here
    // must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.bannerview, "field 'bannerView'");
    // castView checks the found view against the field's declared type and reports the same
    // description on a mismatch; for example, bannerview must inflate to a BannerView.
    target.bannerView = finder.castView(view, R.id.bannerview, "field 'bannerView'");
    view = finder.findRequiredView(source, R.id.refresh_root, "field 'refreshRoot'");
    target.refreshRoot = finder.castView(view, R.id.refresh_root, "field 'refreshRoot'");
    view = finder.findRequiredView(source, R.id.home_first_lay, "field 'homeFirstLay'");
    target.homeFirstLay = finder.castView(view, R.id.home_first_lay, "field 'homeFirstLay'");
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
    // No cast here, because the field is declared as a plain View.
    target.shadowView = view;
    view = finder.findRequiredView(source, R.id.borrow_type_img, "field 'borrowTypeImg'");
    target.borrowTypeImg = finder.castView(view, R.id.borrow_type_img, "field 'borrowTypeImg'");
    view = finder.findRequiredView(source, R.id.notice_list, "field 'noticeList'");
    target.noticeList = finder.castView(view, R.id.notice_list, "field 'noticeList'");
    // home_kefu is both stored and clickable, so its description names the field and the method.
    view = finder.findRequiredView(source, R.id.home_kefu, "field 'home_kefu' and method 'onClick'");
    target.home_kefu = finder.castView(view, R.id.home_kefu, "field 'home_kefu'");
    // Every listener forwards to the single onClick, which tells the sources apart by view id; the
    // debouncing base class drops clicks that follow too closely after one already dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_jiaxi, "field 'home_jiaxi'");
    target.home_jiaxi = finder.castView(view, R.id.home_jiaxi, "field 'home_jiaxi'");
    // From here on, views are looked up only to attach the listener, and nothing is stored on the
    // target.
    view = finder.findRequiredView(source, R.id.home_button, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_invite_lay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.message_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_invite, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_fairy_lay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_safety, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.daily_activity, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields are cleared and listeners stay on the views. Code that can run after unbind must
   * null-check these fields, as finishRefresh and onPause do.
   */
  @Override public void unbind(T target) {
    target.bannerView = null;
    target.refreshRoot = null;
    target.homeFirstLay = null;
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
    target.home_kefu = null;
    target.home_jiaxi = null;
  }
}
