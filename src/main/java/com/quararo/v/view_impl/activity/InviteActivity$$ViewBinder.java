/*
 * Connects InviteActivity's eight fields to views in the inflated layout. It routes clicks on
 * three of them, image_btn1, invite_record_lay and image_btn2, to the activity's single
 * onClick(View), which tells them apart by id.
 */
package com.quararo.v.view_impl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quararo.R;

public class InviteActivity$$ViewBinder<T extends com.quararo.v.view_impl.activity.InviteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws when its id is absent from source, and names the field in the
    // message; castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.image1, "field 'image1'");
    target.image1 = finder.castView(view, R.id.image1, "field 'image1'");
    view = finder.findRequiredView(source, R.id.image2, "field 'image2'");
    target.image2 = finder.castView(view, R.id.image2, "field 'image2'");
    view = finder.findRequiredView(source, R.id.image3, "field 'image3'");
    target.image3 = finder.castView(view, R.id.image3, "field 'image3'");
    // The description names both the field and onClick because this one view is used for both.
    view = finder.findRequiredView(source, R.id.image_btn1, "field 'imageBtn1' and method 'onClick'");
    target.imageBtn1 = finder.castView(view, R.id.image_btn1, "field 'imageBtn1'");
    // DebouncingOnClickListener shares one enabled flag across every view that uses it. After a
    // click it drops further clicks until a reset posted to the main thread runs, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.invite_record, "field 'inviteRecord'");
    target.inviteRecord = finder.castView(view, R.id.invite_record, "field 'inviteRecord'");
    view = finder.findRequiredView(source, R.id.invite_record_lay, "field 'inviteRecordLay' and method 'onClick'");
    target.inviteRecordLay = finder.castView(view, R.id.invite_record_lay, "field 'inviteRecordLay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.image_btn2, "field 'imageBtn2' and method 'onClick'");
    target.imageBtn2 = finder.castView(view, R.id.image_btn2, "field 'imageBtn2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  /**
   * Only the fields are nulled; the three click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.imageBtn1 = null;
    target.inviteRecord = null;
    target.inviteRecordLay = null;
    target.imageBtn2 = null;
    target.title = null;
  }
}
