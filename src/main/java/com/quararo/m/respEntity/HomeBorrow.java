/*
 * Wraps one BorrowDataEntity describing a single loan item: its id, name, rate, lowest amount,
 * status and display flags. The outer class only holds the reference, and getBorrowData returns
 * null until setBorrowData is called. Each field of the nested class has a getter and setter, with
 * no checks and no derived values.
 */
package com.quararo.m.respEntity;

public class HomeBorrow {

    /**
     * Null until set, so callers reading the borrow data have to handle a missing entity.
     */
    private BorrowDataEntity borrowData;

    public void setBorrowData(BorrowDataEntity borrowData) {
        this.borrowData = borrowData;
    }

    public BorrowDataEntity getBorrowData() {
        return borrowData;
    }

    public static class BorrowDataEntity {

        /**
         * Stored independently of percent; nothing derives one from the other, so setting percent
         * to 50 leaves this amount unchanged.
         */
        private double avaiableAccount;
        /**
         * Int flag paired with raiserates; the two are separate fields, so raiserates keeps
         * whatever was set even when this flag is 0.
         */
        private int israiserates;
        private double raiserates;
        /**
         * Int flag read alongside activityName; the name is not cleared when this flag is 0.
         */
        private int isActivity;
        private String activityName;

        /**
         * Boxed Long, unlike the other numeric fields: it stays null until set, and unboxing that
         * null into a long throws NullPointerException.
         */
        private Long borrowId;
        private String borrowName;
        private double apr;
        private double lowestAccount;
        private int status;
        private int isDay;
        private int type;
        private int validTime;
        private String repaymentType;
        /**
         * Whole-number percent: the field is an int, so a fractional value has to be rounded
         * before setPercent.
         */
        private int percent;

        public double getAvaiableAccount() {
            return avaiableAccount;
        }

        public void setAvaiableAccount(double avaiableAccount) {
            this.avaiableAccount = avaiableAccount;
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

        public int getValidTime() {
            return validTime;
        }

        public void setValidTime(int validTime) {
            this.validTime = validTime;
        }

        public void setBorrowId(Long borrowId) {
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

        public void setPercent(int percent) {
            this.percent = percent;
        }

        public void setRepaymentType(String repaymentType) {
            this.repaymentType = repaymentType;
        }

        public Long getBorrowId() {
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

        public int getPercent() {
            return percent;
        }

        public String getRepaymentType() {
            return repaymentType;
        }
    }
}
