/*
 * Wires RealNameActivity to its layout. bind looks up each view by id in the source, casts it to
 * the type of the matching field, stores it on the target, and routes confirm-button taps to
 * target.onClick. unbind clears those fields again.
 */
package com.quararo.v.view_impl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quararo.R;

public class RealNameActivity$$ViewBinder<T extends RealNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the inflated layout, and the quoted text
    // names the field in that error; castView fails the same way if the view has the wrong type.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.name_edit, "field 'nameEdit'");
    target.nameEdit = finder.castView(view, R.id.name_edit, "field 'nameEdit'");
    view = finder.findRequiredView(source, R.id.idcard_edit, "field 'idcardEdit'");
    target.idcardEdit = finder.castView(view, R.id.idcard_edit, "field 'idcardEdit'");
    view = finder.findRequiredView(source, R.id.lay_unrealname, "field 'layUnrealname'");
    target.layUnrealname = finder.castView(view, R.id.lay_unrealname, "field 'layUnrealname'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.idcard, "field 'idcard'");
    target.idcard = finder.castView(view, R.id.idcard, "field 'idcard'");
    view = finder.findRequiredView(source, R.id.lay_realnamed, "field 'layRealnamed'");
    target.layRealnamed = finder.castView(view, R.id.lay_realnamed, "field 'layRealnamed'");
    // btn_ok gets no field, only a listener; the debouncing wrapper ignores clicks that arrive
    // before the previous one has been handled.
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the listener on btn_ok stays on its view.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.nameEdit = null;
    target.idcardEdit = null;
    target.layUnrealname = null;
    target.name = null;
    target.idcard = null;
    target.layRealnamed = null;
  }
}
