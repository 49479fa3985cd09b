/*
 * Binds CalendarActivity's nine view fields (date picker, list, title bar, dot row, the two total
 * texts, data and empty layouts, empty image) to the views with the matching ids in the source,
 * throwing if any is absent or of the wrong type. It also attaches a click listener to the
 * go_Invest view, which calls the activity's onClick. unbind nulls the nine fields.
 */
package com.quararo.v.view_impl.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quararo.R;
import com.quararo.view.TitleView;
import com.quararo.view.mycalendar.DatePicker;
import com.quararo.view.myview.MyListView;

public class CalendarActivity$$ViewBinder<T extends CalendarActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mydatepicker, "field 'mDatePicker'");
    target.mDatePicker = finder.castView(view, R.id.mydatepicker, "field 'mDatePicker'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.dots, "field 'dotsLayout'");
    target.dotsLayout = finder.castView(view, R.id.dots, "field 'dotsLayout'");
    view = finder.findRequiredView(source, R.id.account_text, "field 'accountText'");
    target.accountText = finder.castView(view, R.id.account_text, "field 'accountText'");
    view = finder.findRequiredView(source, R.id.capital_text, "field 'capitalText'");
    target.capitalText = finder.castView(view, R.id.capital_text, "field 'capitalText'");
    view = finder.findRequiredView(source, R.id.data_layout, "field 'dataLayout'");
    target.dataLayout = finder.castView(view, R.id.data_layout, "field 'dataLayout'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.empty_image, "field 'emptyImage'");
    target.emptyImage = finder.castView(view, R.id.empty_image, "field 'emptyImage'");
    // go_Invest is looked up only to attach its listener; no field keeps it.
    view = finder.findRequiredView(source, R.id.go_Invest, "method 'onClick'");
    // DebouncingOnClickListener drops a second click that comes in right after the first, so a
    // quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Only the fields are cleared here; the listener attached in bind stays on the go_Invest view.
   */
  @Override public void unbind(T target) {
    target.mDatePicker = null;
    target.listview = null;
    target.title = null;
    target.dotsLayout = null;
    target.accountText = null;
    target.capitalText = null;
    target.dataLayout = null;
    target.emptyLayout = null;
    target.emptyImage = null;
  }
}
