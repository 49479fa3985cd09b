/*
 * Holds two text values, monthTotal and totalAmount, with plain setters and getters; nothing is
 * parsed, and unset values are null.
 */
package com.quararo.m.respEntity;

public class UserMonthScore {
    private String monthTotal;
    private String totalAmount;

    public String getMonthTotal() {
        return monthTotal;
    }

    public void setMonthTotal(String monthTotal) {
        this.monthTotal = monthTotal;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
