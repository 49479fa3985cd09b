/*
 * Copies the three views SetTransPwdActivity uses out of its layout into the activity's fields,
 * and clears those fields again on unbind. bind looks up each view by id and casts it to the
 * field's type. If the id is missing, the lookup fails and the quoted field name appears in the
 * error.
 */
package com.quararo.v.view_impl.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quararo.R;
import com.quararo.view.PasswordView.GridPasswordView;
import com.quararo.view.TitleView;

public class SetTransPwdActivity$$ViewBinder<T extends SetTransPwdActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.code_input, "field 'codeInput'");
        target.codeInput = finder.castView(view, R.id.code_input, "field 'codeInput'");
        view = finder.findRequiredView(source, R.id.transpwd_txt, "field 'transpwdTxt'");
        target.transpwdTxt = finder.castView(view, R.id.transpwd_txt, "field 'transpwdTxt'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's references to its layout views after unbind.
        target.title = null;
        target.codeInput = null;
        target.transpwdTxt = null;
    }
}
