/*
 * Binds the ten views of a home loan row into a HomeListAdapter.ViewHolder and nulls them again on
 * unbind. Each findRequiredView call fails when its id is missing from the source, so the home
 * list item layout must contain all ten ids. castView casts each found view to the field's
 * declared type, so a layout view whose class differs from the field fails at bind time rather
 * than later. activityLine is stored as a plain View without a cast.
 */
package com.quararo.m.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.quararo.R;

public class HomeListAdapter$ViewHolder$$ViewBinder<T extends HomeListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_item_tag, "field 'homeItemTag'");
    target.homeItemTag = finder.castView(view, R.id.home_item_tag, "field 'homeItemTag'");
    view = finder.findRequiredView(source, R.id.home_item_title, "field 'homeItemTitle'");
    target.homeItemTitle = finder.castView(view, R.id.home_item_title, "field 'homeItemTitle'");
    view = finder.findRequiredView(source, R.id.home_item_rate_txt, "field 'homeItemRateTxt'");
    target.homeItemRateTxt = finder.castView(view, R.id.home_item_rate_txt, "field 'homeItemRateTxt'");
    view = finder.findRequiredView(source, R.id.home_item_rate, "field 'homeItemRate'");
    target.homeItemRate = finder.castView(view, R.id.home_item_rate, "field 'homeItemRate'");
    // The view under this id must be a ProgressBar, since the holder field has that type.
    view = finder.findRequiredView(source, R.id.home_item_progress, "field 'homeItemProgress'");
    target.homeItemProgress = finder.castView(view, R.id.home_item_progress, "field 'homeItemProgress'");
    view = finder.findRequiredView(source, R.id.home_item_duration, "field 'homeItemDuration'");
    target.homeItemDuration = finder.castView(view, R.id.home_item_duration, "field 'homeItemDuration'");
    view = finder.findRequiredView(source, R.id.home_item_progress_txt, "field 'homeItemProgressTxt'");
    target.homeItemProgressTxt = finder.castView(view, R.id.home_item_progress_txt, "field 'homeItemProgressTxt'");
    view = finder.findRequiredView(source, R.id.home_item_duration_text, "field 'homeItemDurationText'");
    target.homeItemDurationText = finder.castView(view, R.id.home_item_duration_text, "field 'homeItemDurationText'");
    // No cast is needed because the field is a plain View, and the adapter only changes its
    // visibility.
    view = finder.findRequiredView(source, R.id.activity_line, "field 'activityLine'");
    target.activityLine = view;
    view = finder.findRequiredView(source, R.id.activity_name, "field 'activityName'");
    target.activityName = finder.castView(view, R.id.activity_name, "field 'activityName'");
  }

  /**
   * Fields cleared here must match those set in bind; a field left out would keep its view alive
   * after unbind.
   */
  @Override public void unbind(T target) {
    target.homeItemTag = null;
    target.homeItemTitle = null;
    target.homeItemRateTxt = null;
    target.homeItemRate = null;
    target.homeItemProgress = null;
    target.homeItemDuration = null;
    target.homeItemProgressTxt = null;
    target.homeItemDurationText = null;
    target.activityLine = null;
    target.activityName = null;
  }
}
