/*
 * Binds FindFragment's layout to the fragment: bind looks up two views by id and casts them into
 * the fragment's title and versionName fields, then puts a listener on nine clickable views that
 * all forward to the one onClick method, which tells them apart by view id. unbind clears only the
 * two fields; the listeners stay on the views. Each lookup is passed a text naming the field or
 * method that needs the view, for use in the error when the id is absent.
 */
package com.quararo.v.view_impl.Fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quararo.R;
import com.quararo.view.TitleView;

/**
 * Typed on FindFragment or a subclass so bind can write the package-level fields title and
 * versionName directly.
 */
public class FindFragment$$ViewBinder<T extends FindFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view passed in by ButterKnife.bind(this, rootView); every id must resolve,
   * and a missing one stops binding before the later views are reached.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    // castView returns the view as the field's type, so the layout view for this id must really be
    // a TitleView.
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.version_name, "field 'versionName'");
    target.versionName = finder.castView(view, R.id.version_name, "field 'versionName'");
    view = finder.findRequiredView(source, R.id.find_message_center, "method 'onClick'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handed off, so a fast double tap does not open a screen twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.find_focus_weixin, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.find_feedback, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.find_activity_center, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.invite_lay, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.find_aboutus, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.find_question, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.invite_artificial, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.version_check_lay, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Called through ButterKnife.unbind in onDestroyView; nulling the fields drops the fragment's
   * hold on the old views, while the click listeners stay attached to those views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.versionName = null;
  }
}
