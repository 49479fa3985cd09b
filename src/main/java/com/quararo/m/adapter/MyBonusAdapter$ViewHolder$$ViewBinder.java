/*
 * Connects a MyBonusAdapter.ViewHolder to the views of one bonus row. bind finds each of the eight
 * ids in the source through the Finder, casts the view to the field's type and stores it. unbind
 * nulls the same eight fields. Both methods must stay in step with the holder's fields.
 */
package com.quararo.m.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quararo.R;

public class MyBonusAdapter$ViewHolder$$ViewBinder<T extends MyBonusAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id, or a view whose type differs from the field, makes the Finder report an error
   * that names the field given in the text argument.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = finder.castView(view, R.id.num, "field 'num'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.remark1, "field 'remark1'");
    target.remark1 = finder.castView(view, R.id.remark1, "field 'remark1'");
    view = finder.findRequiredView(source, R.id.remark2, "field 'remark2'");
    target.remark2 = finder.castView(view, R.id.remark2, "field 'remark2'");
    view = finder.findRequiredView(source, R.id.remark3, "field 'remark3'");
    target.remark3 = finder.castView(view, R.id.remark3, "field 'remark3'");
    // The background field is a LinearLayout and mybonus_item_over is an ImageView; castView
    // follows each field's declared type.
    view = finder.findRequiredView(source, R.id.mybonus_item_bg, "field 'mybonus_item_bg'");
    target.mybonus_item_bg = finder.castView(view, R.id.mybonus_item_bg, "field 'mybonus_item_bg'");
    view = finder.findRequiredView(source, R.id.mybonus_item_over, "field 'mybonus_item_over'");
    target.mybonus_item_over = finder.castView(view, R.id.mybonus_item_over, "field 'mybonus_item_over'");
    view = finder.findRequiredView(source, R.id.mybonus_item_employ, "field 'mybonus_item_employ'");
    target.mybonus_item_employ = finder.castView(view, R.id.mybonus_item_employ, "field 'mybonus_item_employ'");
  }

  /**
   * Drops every view reference set in bind.
   */
  @Override public void unbind(T target) {
    target.num = null;
    target.time = null;
    target.remark1 = null;
    target.remark2 = null;
    target.remark3 = null;
    target.mybonus_item_bg = null;
    target.mybonus_item_over = null;
    target.mybonus_item_employ = null;
  }
}
