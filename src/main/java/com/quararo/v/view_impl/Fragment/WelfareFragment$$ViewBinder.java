/*
 * Generated ButterKnife binder that looks up the eight views WelfareFragment needs in its inflated
 * layout and stores them in the fragment's fields, while unbind sets each back to null. It
 * attaches no listeners; WelfareFragment wires its own clicks after binding.
 */
package com.quararo.v.view_impl.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.quararo.R;

public class WelfareFragment$$ViewBinder<T extends WelfareFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws, naming the quoted field, if the id is absent, and castView fails if the
    // view is not of the field's type, so a layout change that drops or retypes one of these views
    // fails at bind time.
    view = finder.findRequiredView(source, R.id.welfare_title, "field 'welfare_title'");
    target.welfare_title = finder.castView(view, R.id.welfare_title, "field 'welfare_title'");
    view = finder.findRequiredView(source, R.id.welfare_event, "field 'welfare_event'");
    target.welfare_event = finder.castView(view, R.id.welfare_event, "field 'welfare_event'");
    view = finder.findRequiredView(source, R.id.welfare_packet, "field 'welfare_packet'");
    target.welfare_packet = finder.castView(view, R.id.welfare_packet, "field 'welfare_packet'");
    view = finder.findRequiredView(source, R.id.welfare_ticket, "field 'welfare_ticket'");
    target.welfare_ticket = finder.castView(view, R.id.welfare_ticket, "field 'welfare_ticket'");
    view = finder.findRequiredView(source, R.id.welfare_financial, "field 'welfare_financial'");
    target.welfare_financial = finder.castView(view, R.id.welfare_financial, "field 'welfare_financial'");
    view = finder.findRequiredView(source, R.id.welfare_Pager, "field 'welfare_Pager'");
    target.welfare_Pager = finder.castView(view, R.id.welfare_Pager, "field 'welfare_Pager'");
    view = finder.findRequiredView(source, R.id.welfare_group, "field 'welfare_group'");
    target.welfare_group = finder.castView(view, R.id.welfare_group, "field 'welfare_group'");
    view = finder.findRequiredView(source, R.id.tip_lay, "field 'tip_lay'");
    target.tip_lay = finder.castView(view, R.id.tip_lay, "field 'tip_lay'");
  }

  /**
   * Nulls every field that bind filled, releasing the fragment's hold on the views.
   */
  @Override public void unbind(T target) {
    target.welfare_title = null;
    target.welfare_event = null;
    target.welfare_packet = null;
    target.welfare_ticket = null;
    target.welfare_financial = null;
    target.welfare_Pager = null;
    target.welfare_group = null;
    target.tip_lay = null;
  }
}
