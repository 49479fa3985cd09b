/*
 * Holds the full detail of one loan item: ids, name, rate, time bounds, amounts, fee, raise-rate
 * flag, investor summaries and progress counts. It has no logic, and each field is set and read
 * through its own setter and getter. It implements Serializable, and since every field is a
 * primitive or a String, an instance can be written whole by Java serialization.
 */
package com.quararo.m.respEntity;

import java.io.Serializable;

public class LoanItemDetail implements Serializable {
    /**
     * A primitive long, so an unset id reads as 0 rather than null.
     */
    private long borrowId;
    private String borrowName;
    private double apr;
    private int validTime;
    /**
     * account, usable_money and accountRemain are separate doubles. Nothing here derives
     * accountRemain from account, so each has to be set from its source.
     */
    private double account;
    private double usable_money;
    private double accountRemain;
    /**
     * Times are kept as raw strings, so neither format nor the order of startTime and endTime is
     * checked here.
     */
    private String startTime;
    private String endTime;
    private String repaymentWay;
    /**
     * lowestAccount and mostAccount are never compared here; any pair of values is stored as
     * given.
     */
    private double lowestAccount;
    private double borrowFee;
    /**
     * Int flag beside raiserates; raiserates keeps its value whatever this flag holds.
     */
    private int israiserates;
    private double raiserates;
    /**
     * The three mobile fields are plain strings held as given; nothing here masks or formats them.
     */
    private String lastusermobile;
    private String maxmoneyusermobile;
    private String firstusermobile;
    /**
     * Independent of maxmoneyusermobile; setting one leaves the other unchanged.
     */
    private double maxmoney;

    public double getUsable_money() {
        return usable_money;
    }

    public void setUsable_money(double usable_money) {
        this.usable_money = usable_money;
    }

    public int getIsraiserates() {
        return israiserates;
    }

    public void setIsraiserates(int israiserates) {
        this.israiserates = israiserates;
    }

    public double getRaiserates() {
        return raiserates;
    }

    public void setRaiserates(double raiserates) {
        this.raiserates = raiserates;
    }

    public String getLastusermobile() {
        return lastusermobile;
    }

    public void setLastusermobile(String lastusermobile) {
        this.lastusermobile = lastusermobile;
    }

    public String getFirstusermobile() {
        return firstusermobile;
    }

    public void setFirstusermobile(String firstusermobile) {
        this.firstusermobile = firstusermobile;
    }

    public String getMaxmoneyusermobile() {
        return maxmoneyusermobile;
    }

    public void setMaxmoneyusermobile(String maxmoneyusermobile) {
        this.maxmoneyusermobile = maxmoneyusermobile;
    }

    public double getMaxmoney() {
        return maxmoney;
    }

    public void setMaxmoney(double maxmoney) {
        this.maxmoney = maxmoney;
    }

    /**
     * Int status, while LoanItemStatusEnum codes are strings: a status of 5 matches the code "5"
     * only after conversion such as String.valueOf.
     */
    private int status;

    private int type;

    /**
     * isDay and type are int flags with no range check; any int set is returned as is.
     */
    private int isDay;

    /**
     * 最大可投金额
     */
    private double mostAccount;

    /**
     * 投标进度
     */
    private int percent;

    /**
     * 投标人数
     */
    private int people;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsDay() {
        return isDay;
    }

    public void setIsDay(int isDay) {
        this.isDay = isDay;
    }

    public double getMostAccount() {
        return mostAccount;
    }

    public void setMostAccount(double mostAccount) {
        this.mostAccount = mostAccount;
    }

    public int getPercent() {
        return percent;
    }

    /**
     * Takes an int, so a progress of 33.3 has to be rounded first; no bound to 0..100 is applied.
     */
    public void setPercent(int percent) {
        this.percent = percent;
    }

    public int getPeople() {
        return people;
    }

    public void setPeople(int people) {
        this.people = people;
    }

    public double getBorrowFee() {
        return borrowFee;
    }

    public void setBorrowFee(double borrowFee) {
        this.borrowFee = borrowFee;
    }

    public void setBorrowId(long borrowId) {
        this.borrowId = borrowId;
    }

    public void setBorrowName(String borrowName) {
        this.borrowName = borrowName;
    }

    public void setApr(double apr) {
        this.apr = apr;
    }

    public void setValidTime(int validTime) {
        this.validTime = validTime;
    }

    public void setAccount(double account) {
        this.account = account;
    }

    public void setAccountRemain(double accountRemain) {
        this.accountRemain = accountRemain;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLowestAccount(double lowestAccount) {
        this.lowestAccount = lowestAccount;
    }

    public void setRepaymentWay(String repaymentWay) {
        this.repaymentWay = repaymentWay;
    }

    public long getBorrowId() {
        return borrowId;
    }

    public String getBorrowName() {
        return borrowName;
    }

    public double getApr() {
        return apr;
    }

    public int getValidTime() {
        return validTime;
    }

    public double getAccount() {
        return account;
    }

    public double getAccountRemain() {
        return accountRemain;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public double getLowestAccount() {
        return lowestAccount;
    }

    public String getRepaymentWay() {
        return repaymentWay;
    }

}
