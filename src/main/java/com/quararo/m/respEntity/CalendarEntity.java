package com.quararo.m.respEntity;

/**
 * One collection on the repayment calendar. time is "yyyy-MM-dd"; account is the amount
 * collected, of which capital is principal. id is the key of the collection detail.
 */
public class CalendarEntity {
    private long id;
    private String name;
    private String time;
    /**
     * account includes capital: 1050 collected with capital 1000 leaves 50 beyond principal.
     */
    private double account;
    private double capital;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public double getAccount() {
        return account;
    }

    public double getCapital() {
        return capital;
    }
}
