/*
 * Generated ButterKnife binder: bind finds three views by id in the inflated layout, stores them
 * in the fragment's fields and hooks two views to its onClick, and unbind nulls those fields
 * again.
 */
package com.quararo.v.view_impl.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quararo.R;

public class SelfCenterProfitFragment$$ViewBinder<T extends SelfCenterProfitFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws, naming the quoted field, if the layout has no such id, so the layout and the
    // fragment's fields must stay in step.
    view = finder.findRequiredView(source, R.id.profit_str, "field 'profitStr'");
    target.profitStr = finder.castView(view, R.id.profit_str, "field 'profitStr'");
    view = finder.findRequiredView(source, R.id.profit_num, "field 'profitNum'");
    target.profitNum = finder.castView(view, R.id.profit_num, "field 'profitNum'");
    view = finder.findRequiredView(source, R.id.self_center_hide_img, "field 'selfCenterHideImg' and method 'onClick'");
    target.selfCenterHideImg = finder.castView(view, R.id.self_center_hide_img, "field 'selfCenterHideImg'");
    // Both listeners call the same onClick, which tells the views apart by id; the debouncing base
    // drops a second tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.profit_lay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.profitStr = null;
    target.profitNum = null;
    target.selfCenterHideImg = null;
  }
}
