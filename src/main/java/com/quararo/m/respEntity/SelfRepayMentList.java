/*
 * Holds one page of a repayment listing: a page count and a list of entries. Each entry is a flat
 * record of per-installment values such as amounts, dates, lateness and status. Every value,
 * including the numeric-looking ones, is kept as a String, so nothing is parsed, rounded or
 * validated here, and any arithmetic or comparison is left to the code that reads it. The outer
 * class and the nested entry type only store and return what they are given. Fields left unset
 * stay null, and nothing ties the page count to the size of the list.
 */
package com.quararo.m.respEntity;

import java.io.Serializable;
import java.util.List;

public class SelfRepayMentList {
    /**
     * Kept as text rather than a number, so a caller paging through results must parse it and
     * handle null or non-numeric text before comparing it with a page index.
     */
    private String totalPage;
    /**
     * The list reference is stored and returned as is, not copied, so adding to or removing from
     * the list a caller got from getList changes what this object holds; it is null until setList
     * is called.
     */
    private List<ListEntity> list;

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * Unlike the outer class, entries implement Serializable, so a single entry can be written
     * through Java serialization on its own, and since every field is a String none of them blocks
     * that. No serialVersionUID is declared, so the runtime computes one from the class shape, and
     * adding or removing a field changes it.
     */
    public static class ListEntity implements Serializable {
        private String timeLimit;
        private String lateDays;/*逾期天数*/
        private String isday;/*是否天标*/
        private String status;
        private String scales;
        private String repOrder;
        private String addip;
        private String repaymentAccount;/*待还*/
        private String repaymentTime;/*应还*/
        private String capital;
        private String id;
        private String reminderFee;
        private String addtime;
        private String borrowName;/*标题*/
        private String borrowId;/*标ID*/
        private String interest;/*应还利息*/
        private String webstatus;
        /**
         * Stored separately from repaymentAccount and account; no relation among the three is
         * enforced here, so any total or remainder has to be worked out by the reader after
         * parsing each string.
         */
        private String repaymentYesaccount;/*已还*/
        /**
         * This field and repaymentTime carry the same note, but they are independent fields set
         * and read separately, and nothing here derives one from the other.
         */
        private String account;/*应还*/
        private String forfeit;
        private String lateInterest;

        public void setTimeLimit(String timeLimit) {
            this.timeLimit = timeLimit;
        }

        public void setLateDays(String lateDays) {
            this.lateDays = lateDays;
        }

        public void setIsday(String isday) {
            this.isday = isday;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setScales(String scales) {
            this.scales = scales;
        }

        public void setRepOrder(String repOrder) {
            this.repOrder = repOrder;
        }

        public void setAddip(String addip) {
            this.addip = addip;
        }

        public void setRepaymentAccount(String repaymentAccount) {
            this.repaymentAccount = repaymentAccount;
        }

        public void setRepaymentTime(String repaymentTime) {
            this.repaymentTime = repaymentTime;
        }

        public void setCapital(String capital) {
            this.capital = capital;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setReminderFee(String reminderFee) {
            this.reminderFee = reminderFee;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setBorrowName(String borrowName) {
            this.borrowName = borrowName;
        }

        public void setBorrowId(String borrowId) {
            this.borrowId = borrowId;
        }

        public void setInterest(String interest) {
            this.interest = interest;
        }

        public void setWebstatus(String webstatus) {
            this.webstatus = webstatus;
        }

        public void setRepaymentYesaccount(String repaymentYesaccount) {
            this.repaymentYesaccount = repaymentYesaccount;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setForfeit(String forfeit) {
            this.forfeit = forfeit;
        }

        public void setLateInterest(String lateInterest) {
            this.lateInterest = lateInterest;
        }

        /**
         * Each getter returns the stored String unchanged, so a field the source never supplied
         * comes back null, and blank or padded text passes through as given.
         */
        public String getTimeLimit() {
            return timeLimit;
        }

        public String getLateDays() {
            return lateDays;
        }

        public String getIsday() {
            return isday;
        }

        public String getStatus() {
            return status;
        }

        public String getScales() {
            return scales;
        }

        public String getRepOrder() {
            return repOrder;
        }

        public String getAddip() {
            return addip;
        }

        public String getRepaymentAccount() {
            return repaymentAccount;
        }

        public String getRepaymentTime() {
            return repaymentTime;
        }

        public String getCapital() {
            return capital;
        }

        public String getId() {
            return id;
        }

        public String getReminderFee() {
            return reminderFee;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getBorrowName() {
            return borrowName;
        }

        public String getBorrowId() {
            return borrowId;
        }

        public String getInterest() {
            return interest;
        }

        public String getWebstatus() {
            return webstatus;
        }

        public String getRepaymentYesaccount() {
            return repaymentYesaccount;
        }

        public String getAccount() {
            return account;
        }

        public String getForfeit() {
            return forfeit;
        }

        public String getLateInterest() {
            return lateInterest;
        }
    }
}
