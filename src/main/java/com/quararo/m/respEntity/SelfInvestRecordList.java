/*
 * Holds an investment record summary: total amount, total interest and a list of entries, each
 * with borrow, collection and tender ids, a name, amounts, times and a status. The totals are
 * stored apart from the list, so sum_account is not summed from entry account values and
 * sum_interest is not summed from entry interest. Only the nested entry class is Serializable; the
 * outer holder is not.
 */
package com.quararo.m.respEntity;

import java.io.Serializable;
import java.util.List;

public class SelfInvestRecordList {

    private double sum_account;
    private double sum_interest;

    /**
     * Same reference in and out with no copy; null rather than empty until set.
     */
    private List<InterestingListEntity> interesting_list;

    public void setSum_account(double sum_account) {
        this.sum_account = sum_account;
    }

    public void setSum_interest(double sum_interest) {
        this.sum_interest = sum_interest;
    }

    public void setInteresting_list(List<InterestingListEntity> interesting_list) {
        this.interesting_list = interesting_list;
    }

    public double getSum_account() {
        return sum_account;
    }

    public double getSum_interest() {
        return sum_interest;
    }

    public List<InterestingListEntity> getInteresting_list() {
        return interesting_list;
    }

    /**
     * Serializable with only primitive and String fields, so a single entry can be written by Java
     * serialization without the outer holder.
     */
    public static class InterestingListEntity implements Serializable {
        /**
         * The three ids are primitive longs reading 0 until set. They are stored independently, so
         * setting one leaves the other two unchanged.
         */
        private long borrowId;
        private long collectionId;
        private long tenderId;
        private String borrowName;
        /**
         * account, interest, money and repayAccount are separate doubles. For example, account
         * 1000 and interest 50 leave repayAccount at 0.0 unless it is set to 1050 as well.
         */
        private double account;
        /**
         * Times are raw strings, so no format and no order between tenderAddtime and repayTime is
         * checked.
         */
        private String tenderAddtime;
        private double interest;
        private String repayTime;
        private double money;
        private double repayAccount;
        /**
         * Int status with no range check; any value set is returned unchanged.
         */
        private int status;

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public double getRepayAccount() {
            return repayAccount;
        }

        public void setRepayAccount(double repayAccount) {
            this.repayAccount = repayAccount;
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

        public void setCollectionId(long collectionId) {
            this.collectionId = collectionId;
        }

        public void setTenderId(long tenderId) {
            this.tenderId = tenderId;
        }

        public void setBorrowName(String borrowName) {
            this.borrowName = borrowName;
        }

        public void setAccount(double account) {
            this.account = account;
        }

        public void setTenderAddtime(String tenderAddtime) {
            this.tenderAddtime = tenderAddtime;
        }

        public void setInterest(double interest) {
            this.interest = interest;
        }

        public void setRepayTime(String repayTime) {
            this.repayTime = repayTime;
        }

        public long getBorrowId() {
            return borrowId;
        }

        public long getCollectionId() {
            return collectionId;
        }

        public long getTenderId() {
            return tenderId;
        }

        public String getBorrowName() {
            return borrowName;
        }

        public double getAccount() {
            return account;
        }

        public String getTenderAddtime() {
            return tenderAddtime;
        }

        public double getInterest() {
            return interest;
        }

        public String getRepayTime() {
            return repayTime;
        }
    }
}
