package com.quararo.m.respEntity;

/**
 * One entry of the user's deal records; type is "income" or "cost", the values the request
 * filters by.
 */
public class MyDeal {
    private String name;
    private double money;
    private String time;
    /**
     * Compared against the exact strings: any other value, or null, shows as income in
     * MyDealAdapter.
     */
    private String type;

    public String getName() {
        return name;
    }

    public double getMoney() {
        return money;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }
}
