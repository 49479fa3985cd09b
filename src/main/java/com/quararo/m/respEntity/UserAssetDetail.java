/*
 * Holds a snapshot of account asset totals as seven doubles, set and read through plain accessors
 * with no computed values. Nothing here checks that the parts relate to the total, and unset
 * fields read 0.0.
 */
package com.quararo.m.respEntity;

public class UserAssetDetail {
    /**
     * Stored independently of money_usable, money_collection and money_tender_freeze; the class
     * computes no sum, so the total is whatever was set.
     */
    private double money_total;/*最新账户资产*/
    private double money_usable;/*可用金额*/
    private double money_collection;/*待收金额*/
    private double money_tender_freeze;/*受保障金额*/
    /**
     * The cumulative figures use the same double type as the balances, so running totals carry
     * binary rounding: adding 0.1 ten times gives 0.9999999999999999 instead of 1.0.
     */
    private double money_withdraw;/*累计提现金额*/
    private double sum_account;/*累计充值金额*/
    private double sum_interest;/*累计盈收*/

    /**
     * The accessors keep the underscore field names, so under JavaBeans rules the property names
     * are money_collection and so on.
     */
    public double getMoney_collection() {
        return money_collection;
    }

    public void setMoney_collection(double money_collection) {
        this.money_collection = money_collection;
    }

    public double getMoney_tender_freeze() {
        return money_tender_freeze;
    }

    public void setMoney_tender_freeze(double money_tender_freeze) {
        this.money_tender_freeze = money_tender_freeze;
    }

    public void setMoney_total(double money_total) {
        this.money_total = money_total;
    }

    public void setMoney_usable(double money_usable) {
        this.money_usable = money_usable;
    }

    public void setMoney_withdraw(double money_withdraw) {
        this.money_withdraw = money_withdraw;
    }

    public void setSum_account(double sum_account) {
        this.sum_account = sum_account;
    }

    public void setSum_interest(double sum_interest) {
        this.sum_interest = sum_interest;
    }

    public double getMoney_total() {
        return money_total;
    }

    public double getMoney_usable() {
        return money_usable;
    }

    public double getMoney_withdraw() {
        return money_withdraw;
    }

    public double getSum_account() {
        return sum_account;
    }

    public double getSum_interest() {
        return sum_interest;
    }
}
