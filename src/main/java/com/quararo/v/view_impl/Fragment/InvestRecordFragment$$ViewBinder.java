/*
 * Binds InvestRecordFragment's one pullable list layout by id, throwing with the field name if it
 * is missing or of another type. unbind nulls it again.
 */
package com.quararo.v.view_impl.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.quararo.R;

public class InvestRecordFragment$$ViewBinder<T extends InvestRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_listview_layout, "field 'pullListviewLayout'");
    target.pullListviewLayout = finder.castView(view, R.id.pull_listview_layout, "field 'pullListviewLayout'");
  }

  @Override public void unbind(T target) {
    target.pullListviewLayout = null;
  }
}
