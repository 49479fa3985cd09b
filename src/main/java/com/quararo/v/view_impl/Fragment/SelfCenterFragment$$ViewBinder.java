/*
 * Wires SelfCenterFragment's view fields and click handling to an inflated layout. bind looks up
 * each required id in source through the Finder and casts it into the matching field on target.
 * For clickable ids it attaches a DebouncingOnClickListener that forwards to target.onClick.
 * unbind clears the same nine fields. SelfCenterFragment triggers bind through ButterKnife.bind in
 * onCreateView and unbind through ButterKnife.unbind in onDestroyView, so the fields are usable
 * only between those two calls.
 */
package com.quararo.v.view_impl.Fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quararo.R;

public class SelfCenterFragment$$ViewBinder<T extends com.quararo.v.view_impl.Fragment.SelfCenterFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error when an id is missing from source. The quoted description
   * names the field or method that needed it, so a layout lacking any of these ids fails here
   * rather than later on a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures target, not view, so
    // reassigning it does not affect listeners already attached.
    View view;
    view = finder.findRequiredView(source, R.id.login_view_lay, "field 'loginViewLay'");
    target.loginViewLay = finder.castView(view, R.id.login_view_lay, "field 'loginViewLay'");
    view = finder.findRequiredView(source, R.id.refresh_root, "field 'refreshRoot'");
    target.refreshRoot = finder.castView(view, R.id.refresh_root, "field 'refreshRoot'");
    view = finder.findRequiredView(source, R.id.my_total_account, "field 'myTotalAccount'");
    target.myTotalAccount = finder.castView(view, R.id.my_total_account, "field 'myTotalAccount'");
    view = finder.findRequiredView(source, R.id.my_usable_account, "field 'myUsableAccount'");
    target.myUsableAccount = finder.castView(view, R.id.my_usable_account, "field 'myUsableAccount'");
    view = finder.findRequiredView(source, R.id.profit_num_all, "field 'profitNumAll'");
    target.profitNumAll = finder.castView(view, R.id.profit_num_all, "field 'profitNumAll'");
    // setting_img is both a field and a click source, so the same view is cast into settingImg and
    // also gets a listener.
    view = finder.findRequiredView(source, R.id.setting_img, "field 'settingImg' and method 'onClick'");
    target.settingImg = finder.castView(view, R.id.setting_img, "field 'settingImg'");
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap gives one onClick. The fragment adds its own 100 ms guard on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.profit_num, "field 'profit_num'");
    target.profit_num = finder.castView(view, R.id.profit_num, "field 'profit_num'");
    view = finder.findRequiredView(source, R.id.self_center_hide_img, "field 'self_center_hide_img' and method 'onClick'");
    target.self_center_hide_img = finder.castView(view, R.id.self_center_hide_img, "field 'self_center_hide_img'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.self_name, "field 'self_name'");
    target.self_name = finder.castView(view, R.id.self_name, "field 'self_name'");
    // From here on ids are bound only for clicks. No field keeps these views, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.setting_lay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.selfcenter_calendar, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.selfcenter_recharge, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.selfcenter_message, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.selfcenter_withdraw, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.self_asset_detail, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.self_dealrecord, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.selfcenter_data, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.self_investrecord, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.self_mybonus, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // unclick_view is wired like the rest, but onClick returns at once for its id. The listener
    // makes the view clickable, so it takes the tap instead of the views behind it.
    view = finder.findRequiredView(source, R.id.unclick_view, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.selfcenter_invite, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls only the nine fields assigned in bind. Listeners attached in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.loginViewLay = null;
    target.refreshRoot = null;
    target.myTotalAccount = null;
    target.myUsableAccount = null;
    target.profitNumAll = null;
    target.settingImg = null;
    target.profit_num = null;
    target.self_center_hide_img = null;
    target.self_name = null;
  }
}
