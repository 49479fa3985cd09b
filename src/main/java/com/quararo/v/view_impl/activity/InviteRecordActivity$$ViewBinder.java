/*
 * Connects InviteRecordActivity's six fields to views in the inflated layout: bind finds each id
 * in source and casts the view to the field's type, and unbind sets the same six fields back to
 * null.
 */
package com.quararo.v.view_impl.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quararo.R;

public class InviteRecordActivity$$ViewBinder<T extends com.quararo.v.view_impl.activity.InviteRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw, and a view of another class makes castView throw;
    // in both cases the quoted text names the field in the message.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.invite_person, "field 'invitePerson'");
    target.invitePerson = finder.castView(view, R.id.invite_person, "field 'invitePerson'");
    view = finder.findRequiredView(source, R.id.invite_money, "field 'inviteMoney'");
    target.inviteMoney = finder.castView(view, R.id.invite_money, "field 'inviteMoney'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.empty_image_view, "field 'emptyImageView'");
    target.emptyImageView = finder.castView(view, R.id.empty_image_view, "field 'emptyImageView'");
    view = finder.findRequiredView(source, R.id.refresh_root, "field 'refreshRoot'");
    target.refreshRoot = finder.castView(view, R.id.refresh_root, "field 'refreshRoot'");
  }

  /**
   * Nulling the fields drops the activity's references to the views, so any use of them after
   * unbind meets null.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.invitePerson = null;
    target.inviteMoney = null;
    target.listview = null;
    target.emptyImageView = null;
    target.refreshRoot = null;
  }
}
