/*
 * Carries the detail of a single repayment record as ten String fields with plain setters and
 * getters. Values are neither parsed nor checked, so dates and amounts arrive and leave as text,
 * and any field not set is null.
 */
package com.quararo.m.respEntity;

public class SelfRepayRecordDetail {
    private String timeLimit;/*期限*/
    /**
     * Here the 标ID note sits on id, whereas in SelfRepayMentList.ListEntity it sits on borrowId
     * and that entry also has a separate id field.
     */
    private String id;/*标ID*/
    private String isday;
    private String repOrder;/*期号*/
    private String borrowName;
    private String interest;/*利息*/
    /**
     * One field carries both notes, 待还 and 应还, and nothing in this class records which meaning a
     * given value has.
     */
    private String account;/*待还/应还*/
    /**
     * Stored alongside account with no relation between the two enforced or computed here.
     */
    private String repaymentAccount;
    private String repaymentTime;/*到期还款日*/
    private String borrowAddtime;/*借款日期*/

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsday(String isday) {
        this.isday = isday;
    }

    public void setRepOrder(String repOrder) {
        this.repOrder = repOrder;
    }

    public void setBorrowName(String borrowName) {
        this.borrowName = borrowName;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setRepaymentAccount(String repaymentAccount) {
        this.repaymentAccount = repaymentAccount;
    }

    public void setRepaymentTime(String repaymentTime) {
        this.repaymentTime = repaymentTime;
    }

    public void setBorrowAddtime(String borrowAddtime) {
        this.borrowAddtime = borrowAddtime;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public String getId() {
        return id;
    }

    public String getIsday() {
        return isday;
    }

    public String getRepOrder() {
        return repOrder;
    }

    public String getBorrowName() {
        return borrowName;
    }

    public String getInterest() {
        return interest;
    }

    public String getAccount() {
        return account;
    }

    public String getRepaymentAccount() {
        return repaymentAccount;
    }

    public String getRepaymentTime() {
        return repaymentTime;
    }

    public String getBorrowAddtime() {
        return borrowAddtime;
    }
}
