/*
 * Copies the detail screen's eight text views and its title into the activity's fields, and routes
 * taps on the check_loanitem_detail view to the activity's onClick(). Each view is found with
 * findRequiredView, which fails if the layout lacks it, and is cast to its field's type. The click
 * goes through ButterKnife's DebouncingOnClickListener, which ignores further clicks until the
 * main thread has re-enabled it, so a quick double tap does not open the next screen twice. unbind
 * nulls only the eight view fields. The button is not stored in a field, so its listener stays on
 * the view.
 */
package com.quararo.v.view_impl.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quararo.R;
import com.quararo.view.TitleView;

public class SelfInvestRecordsDetailActivity$$ViewBinder<T extends SelfInvestRecordsDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.invest_record_detail_name, "field 'investRecordDetailName'");
        target.investRecordDetailName = finder.castView(view, R.id.invest_record_detail_name, "field 'investRecordDetailName'");
        view = finder.findRequiredView(source, R.id.invest_record_detail_amount, "field 'investRecordDetailAmount'");
        target.investRecordDetailAmount = finder.castView(view, R.id.invest_record_detail_amount, "field 'investRecordDetailAmount'");
        view = finder.findRequiredView(source, R.id.invest_record_detail_rate, "field 'investRecordDetailRate'");
        target.investRecordDetailRate = finder.castView(view, R.id.invest_record_detail_rate, "field 'investRecordDetailRate'");
        view = finder.findRequiredView(source, R.id.invest_record_detail_profit, "field 'investRecordDetailProfit'");
        target.investRecordDetailProfit = finder.castView(view, R.id.invest_record_detail_profit, "field 'investRecordDetailProfit'");
        view = finder.findRequiredView(source, R.id.invest_record_detail_buytime, "field 'investRecordDetailBuytime'");
        target.investRecordDetailBuytime = finder.castView(view, R.id.invest_record_detail_buytime, "field 'investRecordDetailBuytime'");
        view = finder.findRequiredView(source, R.id.invest_record_detail_endtime, "field 'investRecordDetailEndtime'");
        target.investRecordDetailEndtime = finder.castView(view, R.id.invest_record_detail_endtime, "field 'investRecordDetailEndtime'");
        view = finder.findRequiredView(source, R.id.invest_record_detail_status, "field 'investRecordDetailStatus'");
        target.investRecordDetailStatus = finder.castView(view, R.id.invest_record_detail_status, "field 'investRecordDetailStatus'");
        // This view is looked up only to attach the listener. Its description says "method
        // 'onClick'" so that an error names the handler rather than a field.
        view = finder.findRequiredView(source, R.id.check_loanitem_detail, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                // Calls the activity's no-argument onClick(). The clicked view is not passed on.
                target.onClick();
            }
        });
    }

    /**
     * The activity's onClick() does not read these fields, but its bindTextView writes to them and
     * would fail after this runs.
     */
    @Override public void unbind(T target) {
        target.title = null;
        target.investRecordDetailName = null;
        target.investRecordDetailAmount = null;
        target.investRecordDetailRate = null;
        target.investRecordDetailProfit = null;
        target.investRecordDetailBuytime = null;
        target.investRecordDetailEndtime = null;
        target.investRecordDetailStatus = null;
    }
}
