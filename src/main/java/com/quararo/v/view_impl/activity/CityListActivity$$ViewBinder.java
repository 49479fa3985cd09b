/*
 * Looks up the three views CityListActivity needs in the bound source, casts each to its field's
 * type and stores it. unbind clears the same three fields. A missing or wrongly typed view makes
 * bind throw, and the message names the field.
 */
package com.quararo.v.view_impl.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quararo.R;

public class CityListActivity$$ViewBinder<T extends com.quararo.v.view_impl.activity.CityListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.contact_zsidebar, "field 'contactZsidebar'");
    target.contactZsidebar = finder.castView(view, R.id.contact_zsidebar, "field 'contactZsidebar'");
  }

  /**
   * After this the three fields are null, so the activity must not touch them again.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.mRecyclerView = null;
    target.contactZsidebar = null;
  }
}
