/*
 * Lazily created process-wide singleton holding the merchant's Bundle for the current payment;
 * each init replaces it, so only one payment's parameters are held at a time.
 */
package com.talvatia.pay.bean;

import android.os.Bundle;

/**
 * 当前订单：保存商户调用支付时传入的参数，支付结束时随回调交还商户
 */
public final class OrderBean {

    private static OrderBean instance;

    private Bundle mBundle;

    private OrderBean() {
    }

    public static synchronized OrderBean getInstance() {
        if (instance == null) {
            instance = new OrderBean();
        }
        return instance;
    }

    /**
     * 记下本次支付的商户参数
     */
    public void init(Bundle bundle) {
        mBundle = bundle;
    }

    public Bundle getmBundle() {
        return mBundle;
    }
}
