/*
 * Connects FeedBackActivity's three view fields to views found in a layout source, and sends
 * clicks on the button and contact_us views to the activity's onClick. bind needs the content view
 * to exist already. unbind clears only the fields and leaves the click listeners in place.
 */
package com.quararo.v.view_impl.activity;

import android.view.View;

import com.quararo.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from source. The quoted text only names the
        // target in that error, and castView reuses it when the view has the wrong type.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.feedback_content_input, "field 'feedbackContentInput'");
        target.feedbackContentInput = finder.castView(view, R.id.feedback_content_input, "field 'feedbackContentInput'");
        view = finder.findRequiredView(source, R.id.contactWay, "field 'contactWay'");
        target.contactWay = finder.castView(view, R.id.contactWay, "field 'contactWay'");
        view = finder.findRequiredView(source, R.id.button, "method 'onClick'");
        // ButterKnife's debouncing listener ignores repeat clicks that land before the first one
        // has finished dispatching, so a quick double tap calls onClick once.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.contact_us, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.feedbackContentInput = null;
        target.contactWay = null;
    }
}
