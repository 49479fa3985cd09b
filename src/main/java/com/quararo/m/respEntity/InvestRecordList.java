package com.quararo.m.respEntity;

/**
 * One tender on a loan's investment record list.
 */
public class InvestRecordList {
    private String mobile;
    /**
     * A double, so sums over many tenders can carry binary rounding.
     */
    private double money;
    private String time;

    public String getMobile() {
        return mobile;
    }

    public double getMoney() {
        return money;
    }

    public String getTime() {
        return time;
    }
}
