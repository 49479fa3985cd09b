/*
 * Fills SuccessActivity's sixteen view fields from its layout and wires its three clickable views
 * to the activity's single onClick method. Each view is looked up by id and cast to its field's
 * declared type, and a missing view fails bind with the field name in the message. btn_ok,
 * goon_lay_btn and goon_selfcenter_btn each get a debouncing listener that passes the clicked view
 * on, so onClick must tell them apart by id. unbind nulls every field bound here.
 */
package com.quararo.v.view_impl.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quararo.R;
import com.quararo.view.TitleView;

public class SuccessActivity$$ViewBinder<T extends SuccessActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.success_text, "field 'successText'");
        target.successText = finder.castView(view, R.id.success_text, "field 'successText'");
        // The lookup message names both the field and onClick, since this one view serves both.
        view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
        target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
        // The debouncing listener drops further clicks, on this or any other debounced view, until
        // its posted re-enable has run on the main thread, so a quick double tap navigates once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is final in bind so the anonymous listener can capture it; the click ends
                // up in the activity's switch on the view id.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.borrow_name, "field 'borrowName'");
        target.borrowName = finder.castView(view, R.id.borrow_name, "field 'borrowName'");
        view = finder.findRequiredView(source, R.id.invest_account, "field 'investAccount'");
        target.investAccount = finder.castView(view, R.id.invest_account, "field 'investAccount'");
        view = finder.findRequiredView(source, R.id.invest_profit, "field 'investProfit'");
        target.investProfit = finder.castView(view, R.id.invest_profit, "field 'investProfit'");
        view = finder.findRequiredView(source, R.id.invest_lay, "field 'investLay'");
        target.investLay = finder.castView(view, R.id.invest_lay, "field 'investLay'");
        view = finder.findRequiredView(source, R.id.goon_lay, "field 'goonLay'");
        target.goonLay = finder.castView(view, R.id.goon_lay, "field 'goonLay'");
        view = finder.findRequiredView(source, R.id.recharge_num, "field 'rechargeNum'");
        target.rechargeNum = finder.castView(view, R.id.recharge_num, "field 'rechargeNum'");
        view = finder.findRequiredView(source, R.id.account_usable, "field 'accountUsable'");
        target.accountUsable = finder.castView(view, R.id.account_usable, "field 'accountUsable'");
        view = finder.findRequiredView(source, R.id.recharge_lay, "field 'rechargeLay'");
        target.rechargeLay = finder.castView(view, R.id.recharge_lay, "field 'rechargeLay'");
        view = finder.findRequiredView(source, R.id.goon_lay_btn, "field 'goonLayBtn' and method 'onClick'");
        target.goonLayBtn = finder.castView(view, R.id.goon_lay_btn, "field 'goonLayBtn'");
        // Same forwarding as btn_ok; onClick sends goon_lay_btn to MainActivity with
        // mainfragment_id 1.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.withdraw_num, "field 'withdrawNum'");
        target.withdrawNum = finder.castView(view, R.id.withdraw_num, "field 'withdrawNum'");
        view = finder.findRequiredView(source, R.id.withdraw_bank, "field 'withdrawBank'");
        target.withdrawBank = finder.castView(view, R.id.withdraw_bank, "field 'withdrawBank'");
        view = finder.findRequiredView(source, R.id.withdraw_lay, "field 'withdrawLay'");
        target.withdrawLay = finder.castView(view, R.id.withdraw_lay, "field 'withdrawLay'");
        view = finder.findRequiredView(source, R.id.goon_selfcenter_btn, "field 'goonSelfcenterBtn' and method 'onClick'");
        target.goonSelfcenterBtn = finder.castView(view, R.id.goon_selfcenter_btn, "field 'goonSelfcenterBtn'");
        // onClick sends this button to SelfInvestRecordActivity only when the screen was opened
        // for an investment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The click listeners set in bind stay on the views; only the activity's references are
        // cleared.
        target.title = null;
        target.successText = null;
        target.btnOk = null;
        target.borrowName = null;
        target.investAccount = null;
        target.investProfit = null;
        target.investLay = null;
        target.goonLay = null;
        target.rechargeNum = null;
        target.accountUsable = null;
        target.rechargeLay = null;
        target.goonLayBtn = null;
        target.withdrawNum = null;
        target.withdrawBank = null;
        target.withdrawLay = null;
        target.goonSelfcenterBtn = null;
    }
}
