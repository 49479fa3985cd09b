/*
 * Holds a daily interest summary: two totals plus a list of entries, each with a borrow name, an
 * interest amount and a day string. The totals are set separately from the list, so
 * sum_daily_interest is not computed from it. For example, entries of 1.5 and 2.5 leave it at 0.0
 * unless it is set to 4.0.
 */
package com.quararo.m.respEntity;

import java.util.List;

public class InterestList {

    private double sum_daily_interest;
    private double myinterest;

    /**
     * Stored and returned as the same reference with no copy; null, not an empty list, until set.
     */
    private List<TenderDailyListEntity> tender_daily_list;

    public void setSum_daily_interest(double sum_daily_interest) {
        this.sum_daily_interest = sum_daily_interest;
    }

    public void setMyinterest(double myinterest) {
        this.myinterest = myinterest;
    }

    public void setTender_daily_list(List<TenderDailyListEntity> tender_daily_list) {
        this.tender_daily_list = tender_daily_list;
    }

    public double getSum_daily_interest() {
        return sum_daily_interest;
    }

    public double getMyinterest() {
        return myinterest;
    }

    public List<TenderDailyListEntity> getTender_daily_list() {
        return tender_daily_list;
    }

    public static class TenderDailyListEntity {
        private String borrowName;
        private double interest;
        private String today;

        public void setBorrowName(String borrowName) {
            this.borrowName = borrowName;
        }

        public void setInterest(double interest) {
            this.interest = interest;
        }

        public void setToday(String today) {
            this.today = today;
        }

        public String getBorrowName() {
            return borrowName;
        }

        public double getInterest() {
            return interest;
        }

        public String getToday() {
            return today;
        }
    }
}
