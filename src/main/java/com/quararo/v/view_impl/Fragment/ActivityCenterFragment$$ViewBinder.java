/*
 * Fills the fragment's list, empty-state image and refresh layout fields from the inflated view by
 * id, casting each view to its field's type. unbind sets all three fields back to null.
 * findRequiredView fails when an id is absent, so the layout must contain all three views.
 */
package com.quararo.v.view_impl.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.quararo.R;
import com.quararo.view.cjj.MaterialRefreshLayout;

public class ActivityCenterFragment$$ViewBinder<T extends ActivityCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.empty_image_view, "field 'emptyImageView'");
    target.emptyImageView = finder.castView(view, R.id.empty_image_view, "field 'emptyImageView'");
    view = finder.findRequiredView(source, R.id.refresh_root, "field 'refreshRoot'");
    target.refreshRoot = finder.castView(view, R.id.refresh_root, "field 'refreshRoot'");
  }

  @Override
  public void unbind(T target) {
    target.listview = null;
    target.emptyImageView = null;
    target.refreshRoot = null;
  }
}
