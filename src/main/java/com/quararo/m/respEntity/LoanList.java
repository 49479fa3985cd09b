/*
 * Holds one row of a loan listing: id, name, rate, time limit, lowest and available amounts,
 * progress, repayment type, status, activity and raise-rate flags. It has no logic. Each field has
 * its own getter and setter and keeps whatever value was last set, with primitives reading 0 and
 * strings null until set.
 */
package com.quararo.m.respEntity;

public class LoanList {

    /**
     * Primitive long, so an unset id is 0, unlike the boxed borrowId in HomeBorrow, which is null.
     */
    private long borrowId;
    private String borrowName;
    private double apr;
    private int validTime;
    private double lowestAccount;
    /**
     * timeLimit and validTime are separate ints; neither is derived from the other.
     */
    private int timeLimit;
    /**
     * Whole-number progress. Nothing ties it to avaiableAccount, so a percent of 100 can sit
     * beside a non-zero avaiableAccount.
     */
    private int percent;
    private String repaymentType;

    /**
     * Int status; LoanItemStatusEnum.getByCode needs it as a string such as "2", and an unmatched
     * code falls back to BORROW_INVEST there.
     */
    private int status;

    private int temp;

    private int isDay;

    private int type;

    /**
     * 是否参加活动
     */
    private int isActivity;
    /**
     * activityName is kept as set even when isActivity is 0.
     */
    private String activityName;
    /**
     * Int flag paired with raiserates; the two are set separately.
     */
    private int israiserates;
    private double raiserates;
    /**
     * 标的剩余可投金额
     */
    private double avaiableAccount;

    public double getAvaiableAccount() {
        return avaiableAccount;
    }

    public void setAvaiableAccount(double avaiableAccount) {
        this.avaiableAccount = avaiableAccount;
    }

    public double getRaiserates() {
        return raiserates;
    }

    public void setRaiserates(double raiserates) {
        this.raiserates = raiserates;
    }

    public int getIsraiserates() {
        return israiserates;
    }

    public void setIsraiserates(int israiserates) {
        this.israiserates = israiserates;
    }

    public int getIsActivity() {
        return isActivity;
    }

    public void setIsActivity(int isActivity) {
        this.isActivity = isActivity;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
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

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public int getValidTime() {
        return validTime;
    }

    public void setValidTime(int validTime) {
        this.validTime = validTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public void setLowestAccount(double lowestAccount) {
        this.lowestAccount = lowestAccount;
    }

    public void setTimeLimit(int timeLimit) {
        this.timeLimit = timeLimit;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setRepaymentType(String repaymentType) {
        this.repaymentType = repaymentType;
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

    public double getLowestAccount() {
        return lowestAccount;
    }

    public int getTimeLimit() {
        return timeLimit;
    }

    public int getPercent() {
        return percent;
    }

    public String getRepaymentType() {
        return repaymentType;
    }
}
