/*
 * Holds one repayment entry: a name, a time string and three amounts kept as doubles. The amounts
 * are independent fields, so nothing here makes repay_account equal capital plus interest. After
 * setting only capital 100 and interest 5, getRepay_account still returns 0.0.
 */
package com.quararo.m.respEntity;

public class CalendarDetailEntity {

    private String name;
    private double repay_account;
    private double capital;
    private double interest;
    private String tender_time;

    public void setName(String name) {
        this.name = name;
    }

    public void setRepay_account(double repay_account) {
        this.repay_account = repay_account;
    }

    public void setCapital(double capital) {
        this.capital = capital;
    }

    public void setInterest(double interest) {
        this.interest = interest;
    }

    public void setTender_time(String tender_time) {
        this.tender_time = tender_time;
    }

    public String getName() {
        return name;
    }

    public double getRepay_account() {
        return repay_account;
    }

    public double getCapital() {
        return capital;
    }

    public double getInterest() {
        return interest;
    }

    public String getTender_time() {
        return tender_time;
    }
}
