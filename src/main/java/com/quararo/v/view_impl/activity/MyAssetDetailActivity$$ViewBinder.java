/*
 * Binds MyAssetDetailActivity's six amount TextViews by id. Clicks on the back button, the right
 * title and the asset info view all go to the target's single onClick. Each found view is cast to
 * TextView before castView, which reports a wrong view type using the quoted field description.
 * unbind clears the six fields but leaves the listeners in place.
 */
package com.quararo.v.view_impl.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quararo.R;

public class MyAssetDetailActivity$$ViewBinder<T extends MyAssetDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.asset_total_num, "field 'assetTotalNum'");
        target.assetTotalNum = (TextView) finder.castView(view, R.id.asset_total_num, "field 'assetTotalNum'");
        view = finder.findRequiredView(source, R.id.usable_money_text, "field 'usableMoneyText'");
        target.usableMoneyText = (TextView) finder.castView(view, R.id.usable_money_text, "field 'usableMoneyText'");
        view = finder.findRequiredView(source, R.id.withdraw_money_text, "field 'withdrawMoneyText'");
        target.withdrawMoneyText = (TextView) finder.castView(view, R.id.withdraw_money_text, "field 'withdrawMoneyText'");
        view = finder.findRequiredView(source, R.id.invest_money_text, "field 'investMoneyText'");
        target.investMoneyText = (TextView) finder.castView(view, R.id.invest_money_text, "field 'investMoneyText'");
        view = finder.findRequiredView(source, R.id.profit_text, "field 'profitText'");
        target.profitText = (TextView) finder.castView(view, R.id.profit_text, "field 'profitText'");
        // The field moneyFreezeText does not match its id money_tender_freeze. The description
        // repeats the field name, so errors mention moneyFreezeText.
        view = finder.findRequiredView(source, R.id.money_tender_freeze, "field 'moneyFreezeText'");
        target.moneyFreezeText = (TextView) finder.castView(view, R.id.money_tender_freeze, "field 'moneyFreezeText'");
        // findRequiredView fails for a missing id, so the layout must hold all three clickable ids
        // as well as the six fields.
        view = finder.findRequiredView(source, R.id.left_btn, "method 'onClick'");
        // Each listener is a DebouncingOnClickListener, so a second click in the same frame is
        // dropped before it reaches target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.right_title, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.asset_info, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.assetTotalNum = null;
        target.usableMoneyText = null;
        target.withdrawMoneyText = null;
        target.investMoneyText = null;
        target.profitText = null;
        target.moneyFreezeText = null;
    }
}
