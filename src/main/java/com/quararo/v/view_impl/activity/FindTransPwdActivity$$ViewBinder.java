/*
 * Binds FindTransPwdActivity's five view fields from a layout source and sends clicks on
 * getVerifyCode_btn and next_btn to the activity's onClick. Both clickable views are also kept as
 * fields, so each uses a single lookup for field and listener. unbind clears the five fields only.
 */
package com.quararo.v.view_impl.activity;

import android.view.View;

import com.quararo.R;

public class FindTransPwdActivity$$ViewBinder<T extends FindTransPwdActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.phoneText, "field 'phoneText'");
        target.phoneText = finder.castView(view, R.id.phoneText, "field 'phoneText'");
        // edit_input is required too, so a layout without it makes bind throw instead of leaving
        // editInput null.
        view = finder.findRequiredView(source, R.id.edit_input, "field 'editInput'");
        target.editInput = finder.castView(view, R.id.edit_input, "field 'editInput'");
        view = finder.findRequiredView(source, R.id.getVerifyCode_btn, "field 'getVerifyCodeBtn' and method 'onClick'");
        target.getVerifyCodeBtn = finder.castView(view, R.id.getVerifyCode_btn, "field 'getVerifyCodeBtn'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onClick'");
        target.nextBtn = finder.castView(view, R.id.next_btn, "field 'nextBtn'");
        // Debouncing keeps a double tap on next_btn from sending the code check twice.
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
        target.phoneText = null;
        target.editInput = null;
        target.getVerifyCodeBtn = null;
        target.nextBtn = null;
    }
}
