/*
 * Binds FindPwdActivity's six view fields from a layout source and wires clicks on the verify-code
 * button, the clear button and findAndLogin_btn to the activity's single onClick. Two of the
 * clickable views are also stored as fields, while findAndLogin_btn gets only a listener. unbind
 * nulls the six fields but leaves every listener attached.
 */
package com.quararo.v.view_impl.activity;

import android.view.View;

import com.quararo.R;

public class FindPwdActivity$$ViewBinder<T extends FindPwdActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        // One lookup serves both the field and the listener, so the description names both uses
        // for the error raised when the id is missing.
        view = finder.findRequiredView(source, R.id.getVerifyCode_btn, "field 'getVerifyCodeBtn' and method 'onClick'");
        target.getVerifyCodeBtn = finder.castView(view, R.id.getVerifyCode_btn, "field 'getVerifyCodeBtn'");
        // Debouncing keeps a fast double tap from calling onClick twice, which would otherwise
        // request two codes in a row.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.phoneText, "field 'phoneText'");
        target.phoneText = finder.castView(view, R.id.phoneText, "field 'phoneText'");
        view = finder.findRequiredView(source, R.id.vcode_input, "field 'vcodeInput'");
        target.vcodeInput = finder.castView(view, R.id.vcode_input, "field 'vcodeInput'");
        view = finder.findRequiredView(source, R.id.pass_input, "field 'passInput'");
        target.passInput = finder.castView(view, R.id.pass_input, "field 'passInput'");
        view = finder.findRequiredView(source, R.id.clear_btn, "field 'clearBtn' and method 'onClick'");
        target.clearBtn = finder.castView(view, R.id.clear_btn, "field 'clearBtn'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // findAndLogin_btn has no field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.findAndLogin_btn, "method 'onClick'");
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

    /**
     * Clearing the fields drops the activity's references to the views. Listeners set in bind are
     * not removed here.
     */
    @Override
    public void unbind(T target) {
        target.title = null;
        target.getVerifyCodeBtn = null;
        target.phoneText = null;
        target.vcodeInput = null;
        target.passInput = null;
        target.clearBtn = null;
    }
}
