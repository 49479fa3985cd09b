package com.quararo.m.respEntity;

import java.io.Serializable;

/**
 * A red packet. Amounts are whole yuan, validTime and timeLimit are days. status 0 is usable, 1
 * and 2 used, anything else expired. Serializable because it is passed as an Intent extra.
 */
public class MyBonus implements Serializable {
    private long id;
    /**
     * Whole yuan as an int: a packet worth 5 yuan is 5.
     */
    private int amount;
    /**
     * 0 is usable; 1 and 2 are used; every other value, including any new code, reads as expired.
     */
    private int status;
    private String time;
    /**
     * validTime and timeLimit count days, not dates.
     */
    private int validTime;
    private int timeLimit;
    private int userMoney;

    public long getId() {
        return id;
    }

    public int getAmount() {
        return amount;
    }

    public int getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public int getValidTime() {
        return validTime;
    }

    public int getTimeLimit() {
        return timeLimit;
    }

    public int getUserMoney() {
        return userMoney;
    }
}
