/*
 * Wires EarnScoreActivity's four tappable rows and its text and image views. The real-name and
 * bank-card rows are stored in fields and get a click listener, while the invest and invite-friend
 * rows only get a listener. Every listener passes the tapped view to target.onClick, which tells
 * them apart by id. The finder throws, naming the field or method, if a required view is missing
 * or has the wrong type.
 */
package com.quararo.v.view_impl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quararo.R;

public class EarnScoreActivity$$ViewBinder<T extends com.quararo.v.view_impl.activity.EarnScoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.earn_goldcoin_realname_text, "field 'earnGoldcoinRealnameText'");
    target.earnGoldcoinRealnameText = finder.castView(view, R.id.earn_goldcoin_realname_text, "field 'earnGoldcoinRealnameText'");
    view = finder.findRequiredView(source, R.id.earngold_realname, "field 'earngoldRealname' and method 'onClick'");
    target.earngoldRealname = finder.castView(view, R.id.earngold_realname, "field 'earngoldRealname'");
    // DebouncingOnClickListener drops a further click that arrives before its posted reset runs on
    // the main thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.earn_goldcoin_bindbank_text, "field 'earnGoldcoinBindbankText'");
    target.earnGoldcoinBindbankText = finder.castView(view, R.id.earn_goldcoin_bindbank_text, "field 'earnGoldcoinBindbankText'");
    view = finder.findRequiredView(source, R.id.earngold_bindcard, "field 'earngoldBindcard' and method 'onClick'");
    target.earngoldBindcard = finder.castView(view, R.id.earngold_bindcard, "field 'earngoldBindcard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.earn_goldcoin_realname_img, "field 'earnGoldcoinRealnameImg'");
    target.earnGoldcoinRealnameImg = finder.castView(view, R.id.earn_goldcoin_realname_img, "field 'earnGoldcoinRealnameImg'");
    view = finder.findRequiredView(source, R.id.earn_goldcoin_bindbank_img, "field 'earnGoldcoinBindbankImg'");
    target.earnGoldcoinBindbankImg = finder.castView(view, R.id.earn_goldcoin_bindbank_img, "field 'earnGoldcoinBindbankImg'");
    // The invest and invite-friend rows are not stored in fields, so unbind has nothing to clear
    // for them, and their listeners stay on the views.
    view = finder.findRequiredView(source, R.id.earngold_invest, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.earngold_invitefriend, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the seven stored fields; the click listeners set in bind are not removed from the
   * views.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.earnGoldcoinRealnameText = null;
    target.earngoldRealname = null;
    target.earnGoldcoinBindbankText = null;
    target.earngoldBindcard = null;
    target.earnGoldcoinRealnameImg = null;
    target.earnGoldcoinBindbankImg = null;
  }
}
