/*
 * Binds the eight views of a bonus row into a BonusChooseAdapter.ViewHolder and nulls them again
 * on unbind. Each findRequiredView call fails when its id is missing from the source, so the row
 * layout must contain every id listed here. castView casts the found view to the field's declared
 * type, while bottomView is stored as a plain View with no cast.
 */
package com.quararo.m.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.quararo.R;

public class BonusChooseAdapter$ViewHolder$$ViewBinder<T extends BonusChooseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = finder.castView(view, R.id.type, "field 'type'");
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = finder.castView(view, R.id.num, "field 'num'");
    view = finder.findRequiredView(source, R.id.remark1, "field 'remark1'");
    target.remark1 = finder.castView(view, R.id.remark1, "field 'remark1'");
    view = finder.findRequiredView(source, R.id.remark2, "field 'remark2'");
    target.remark2 = finder.castView(view, R.id.remark2, "field 'remark2'");
    view = finder.findRequiredView(source, R.id.remark3, "field 'remark3'");
    target.remark3 = finder.castView(view, R.id.remark3, "field 'remark3'");
    view = finder.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
    target.bottomView = view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.detail, "field 'detail'");
    target.detail = finder.castView(view, R.id.detail, "field 'detail'");
  }

  /**
   * Every field set in bind is cleared here, and the two lists must stay in step whenever fields
   * are added to or removed from the holder.
   */
  @Override public void unbind(T target) {
    target.type = null;
    target.num = null;
    target.remark1 = null;
    target.remark2 = null;
    target.remark3 = null;
    target.bottomView = null;
    target.time = null;
    target.detail = null;
  }
}
