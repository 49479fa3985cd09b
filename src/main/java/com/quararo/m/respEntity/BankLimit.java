/*
 * Plain holder for one bank's limits: a name plus single and daily amounts, all kept as strings
 * exactly as set, with nothing here parsing or checking them.
 */
package com.quararo.m.respEntity;

public class BankLimit {
    private String bankName;
    private String singleAmount;
    private String dailyAmont;

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setSingleAmount(String singleAmount) {
        this.singleAmount = singleAmount;
    }

    public void setDailyAmont(String dailyAmont) {
        this.dailyAmont = dailyAmont;
    }

    public String getBankName() {
        return bankName;
    }

    public String getSingleAmount() {
        return singleAmount;
    }

    public String getDailyAmont() {
        return dailyAmont;
    }

}
