/*
 * Copies the views of SelfInvestRecordActivity's layout into that activity's fields and clears
 * them again. bind looks up six ids under source with finder.findRequiredView, which fails when a
 * view is missing, and then casts each view to its field's type with castView. The quoted field
 * name is used only to word that error. unbind nulls the same six fields, so the activity stops
 * holding those views.
 */
package com.quararo.v.view_impl.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quararo.R;
import com.quararo.view.TitleView;
import com.quararo.view.cjj.MaterialRefreshLayout;

public class SelfInvestRecordActivity$$ViewBinder<T extends SelfInvestRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup and cast pair names the same id twice. A new field needs both calls here and
        // a matching null in unbind.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.invest_amount, "field 'investAmount'");
        target.investAmount = finder.castView(view, R.id.invest_amount, "field 'investAmount'");
        view = finder.findRequiredView(source, R.id.profit_text, "field 'profitText'");
        target.profitText = finder.castView(view, R.id.profit_text, "field 'profitText'");
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
        view = finder.findRequiredView(source, R.id.empty_image_view, "field 'emptyImageView'");
        target.emptyImageView = finder.castView(view, R.id.empty_image_view, "field 'emptyImageView'");
        view = finder.findRequiredView(source, R.id.refresh_root, "field 'refreshRoot'");
        target.refreshRoot = finder.castView(view, R.id.refresh_root, "field 'refreshRoot'");
    }

    @Override public void unbind(T target) {
        // The activity's listener callbacks check refreshRoot for null before using it, because
        // this method can leave it null.
        target.title = null;
        target.investAmount = null;
        target.profitText = null;
        target.listview = null;
        target.emptyImageView = null;
        target.refreshRoot = null;
    }
}
