/*
 * Wires MyAccountBalanceActivity to its layout. Three TextView fields are looked up and cast by
 * id. The back, recharge and withdraw views each get a listener that forwards to the same
 * target.onClick, which tells them apart by view id. unbind nulls only the three fields, so the
 * click listeners stay on their views.
 */
package com.quararo.v.view_impl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quararo.R;

public class MyAccountBalanceActivity$$ViewBinder<T extends MyAccountBalanceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.balance_tip_text, "field 'balanceTipText'");
        target.balanceTipText = finder.castView(view, R.id.balance_tip_text, "field 'balanceTipText'");
        view = finder.findRequiredView(source, R.id.acccount_usable, "field 'acccountUsable'");
        target.acccountUsable = finder.castView(view, R.id.acccount_usable, "field 'acccountUsable'");
        view = finder.findRequiredView(source, R.id.withdraw_money_text, "field 'withdrawMoneyText'");
        target.withdrawMoneyText = finder.castView(view, R.id.withdraw_money_text, "field 'withdrawMoneyText'");
        view = finder.findRequiredView(source, R.id.left_btn, "method 'onClick'");
        // DebouncingOnClickListener drops further clicks until the main thread's next frame, so a
        // quick double tap cannot start two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.recharge, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.withdraw, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.balanceTipText = null;
        target.acccountUsable = null;
        target.withdrawMoneyText = null;
    }
}
