/*
 * Binds MyBonusDetailActivity's title view and five TextViews by id, and nulls them again on
 * unbind. It writes to the activity's package-private fields directly.
 */
package com.quararo.v.view_impl.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quararo.R;

public class MyBonusDetailActivity$$ViewBinder<T extends MyBonusDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        // castView casts to the field's declared type, which is TitleView here and not TextView.
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = finder.castView(view, R.id.time, "field 'time'");
        view = finder.findRequiredView(source, R.id.num, "field 'num'");
        target.num = finder.castView(view, R.id.num, "field 'num'");
        // The ids text1, text2 and text3 feed amountText, conditionText and termText in that
        // order. The quoted description carries the field name into any missing-view or wrong-type
        // error.
        view = finder.findRequiredView(source, R.id.text1, "field 'amountText'");
        target.amountText = finder.castView(view, R.id.text1, "field 'amountText'");
        view = finder.findRequiredView(source, R.id.text2, "field 'conditionText'");
        target.conditionText = finder.castView(view, R.id.text2, "field 'conditionText'");
        view = finder.findRequiredView(source, R.id.text3, "field 'termText'");
        target.termText = finder.castView(view, R.id.text3, "field 'termText'");
    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.time = null;
        target.num = null;
        target.amountText = null;
        target.conditionText = null;
        target.termText = null;
    }
}
