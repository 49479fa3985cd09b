/*
 * Binds the tab bar's views to a FragmentIndicator and routes its tab clicks to the indicator.
 * bind looks up each view by ID in the source and stores it in the target's field. It also
 * attaches click listeners that all forward to the target's single onClick, which tells tabs apart
 * by view ID. unbind clears the same fields again. bind must run before any code reads those
 * fields.
 */
package com.quararo.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quararo.R;

public class FragmentIndicator$$ViewBinder<T extends FragmentIndicator> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView/castView pair finds the view in source by its ID and casts it to the
   * field's declared type. The quoted description goes into the exception message if the ID is
   * absent or the type differs, so every ID below must exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // relative and huodong_relative hold the two alternative tab rows. The indicator later shows
    // one of them and hides the other, so both must exist even when only one is visible.
    view = finder.findRequiredView(source, R.id.relative, "field 'relative'");
    target.relative = finder.castView(view, R.id.relative, "field 'relative'");
    view = finder.findRequiredView(source, R.id.bottomImg1, "field 'img1'");
    target.img1 = finder.castView(view, R.id.bottomImg1, "field 'img1'");
    view = finder.findRequiredView(source, R.id.bottomText1, "field 'textView1'");
    target.textView1 = finder.castView(view, R.id.bottomText1, "field 'textView1'");
    view = finder.findRequiredView(source, R.id.bottomImg2, "field 'img2'");
    target.img2 = finder.castView(view, R.id.bottomImg2, "field 'img2'");
    view = finder.findRequiredView(source, R.id.bottomText2, "field 'textView2'");
    target.textView2 = finder.castView(view, R.id.bottomText2, "field 'textView2'");
    view = finder.findRequiredView(source, R.id.bottomImg4, "field 'img4'");
    target.img4 = finder.castView(view, R.id.bottomImg4, "field 'img4'");
    view = finder.findRequiredView(source, R.id.bottomText4, "field 'textView4'");
    target.textView4 = finder.castView(view, R.id.bottomText4, "field 'textView4'");
    view = finder.findRequiredView(source, R.id.bottomImg5, "field 'img5'");
    target.img5 = finder.castView(view, R.id.bottomImg5, "field 'img5'");
    view = finder.findRequiredView(source, R.id.bottomText5, "field 'textView5'");
    target.textView5 = finder.castView(view, R.id.bottomText5, "field 'textView5'");
    // bottomLy3 is the one view here bound both to a field and to the click handler, which is why
    // its lookup message names both.
    view = finder.findRequiredView(source, R.id.bottomLy3, "field 'bottomLy3' and method 'onClick'");
    target.bottomLy3 = finder.castView(view, R.id.bottomLy3, "field 'bottomLy3'");
    // DebouncingOnClickListener passes a click to doClick and then ignores further debounced
    // clicks until a posted re-enable has run on the main thread, so a fast double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img3 is the middle tab's icon. Nothing here looks up a matching icon, label or layout for
    // the middle tab in the huodong row.
    view = finder.findRequiredView(source, R.id.bottomImg3, "field 'img3'");
    target.img3 = finder.castView(view, R.id.bottomImg3, "field 'img3'");
    // The huodong_ views mirror the default row for tabs 1, 2, 4 and 5 and keep the same
    // numbering, so the indicator can restyle both rows together.
    view = finder.findRequiredView(source, R.id.huodong_relative, "field 'huodong_relative'");
    target.huodong_relative = finder.castView(view, R.id.huodong_relative, "field 'huodong_relative'");
    view = finder.findRequiredView(source, R.id.huodong_bottomImg1, "field 'huodong_img1'");
    target.huodong_img1 = finder.castView(view, R.id.huodong_bottomImg1, "field 'huodong_img1'");
    view = finder.findRequiredView(source, R.id.huodong_bottomText1, "field 'huodong_textView1'");
    target.huodong_textView1 = finder.castView(view, R.id.huodong_bottomText1, "field 'huodong_textView1'");
    view = finder.findRequiredView(source, R.id.huodong_bottomImg2, "field 'huodong_img2'");
    target.huodong_img2 = finder.castView(view, R.id.huodong_bottomImg2, "field 'huodong_img2'");
    view = finder.findRequiredView(source, R.id.huodong_bottomText2, "field 'huodong_textView2'");
    target.huodong_textView2 = finder.castView(view, R.id.huodong_bottomText2, "field 'huodong_textView2'");
    view = finder.findRequiredView(source, R.id.huodong_bottomImg4, "field 'huodong_img4'");
    target.huodong_img4 = finder.castView(view, R.id.huodong_bottomImg4, "field 'huodong_img4'");
    view = finder.findRequiredView(source, R.id.huodong_bottomText4, "field 'huodong_textView4'");
    target.huodong_textView4 = finder.castView(view, R.id.huodong_bottomText4, "field 'huodong_textView4'");
    view = finder.findRequiredView(source, R.id.huodong_bottomImg5, "field 'huodong_img5'");
    target.huodong_img5 = finder.castView(view, R.id.huodong_bottomImg5, "field 'huodong_img5'");
    view = finder.findRequiredView(source, R.id.huodong_bottomText5, "field 'huodong_textView5'");
    target.huodong_textView5 = finder.castView(view, R.id.huodong_bottomText5, "field 'huodong_textView5'");
    // From here on, the layouts are bound for clicks only. They are not stored in fields, and each
    // just gets a listener that calls target.onClick.
    view = finder.findRequiredView(source, R.id.bottomLy1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottomLy2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottomLy4, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottomLy5, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The huodong row's layouts call the same onClick as the default row, so a tap on either row's
    // layout for the same position is handled identically.
    view = finder.findRequiredView(source, R.id.huodong_bottomLy1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.huodong_bottomLy2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.huodong_bottomLy4, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.huodong_bottomLy5, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the twenty fields that bind assigned, so the target stops holding the views. The click
   * listeners stay set on the views themselves.
   */
  @Override public void unbind(T target) {
    target.relative = null;
    target.img1 = null;
    target.textView1 = null;
    target.img2 = null;
    target.textView2 = null;
    target.img4 = null;
    target.textView4 = null;
    target.img5 = null;
    target.textView5 = null;
    target.bottomLy3 = null;
    target.img3 = null;
    target.huodong_relative = null;
    target.huodong_img1 = null;
    target.huodong_textView1 = null;
    target.huodong_img2 = null;
    target.huodong_textView2 = null;
    target.huodong_img4 = null;
    target.huodong_textView4 = null;
    target.huodong_img5 = null;
    target.huodong_textView5 = null;
  }
}
