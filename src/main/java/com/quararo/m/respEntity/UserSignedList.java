/*
 * Holds sign-in state: a flag, a count, a point amount and a list of dated entries, each with its
 * own date and count. Everything is a String, stored and returned as given, with null for anything
 * unset.
 */
package com.quararo.m.respEntity;

import java.util.List;

public class UserSignedList {
    /**
     * A String, not a boolean, so readers compare its text, and this class defines no allowed
     * values for it.
     */
    private String isSignin;
    /**
     * Separate from the times field of each list entry; setting one never changes the other, and
     * nothing here checks that they agree.
     */
    private String times;
    /**
     * Stored and returned by reference, not copied, and null until setList is called.
     */
    private List<ListEntity> list;
    private String pointAmount;//签到积分

    public String getPointAmount() {
        return pointAmount;
    }

    public void setPointAmount(String pointAmount) {
        this.pointAmount = pointAmount;
    }

    public String getIsSignin() {
        return isSignin;
    }

    public void setIsSignin(String isSignin) {
        this.isSignin = isSignin;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity {
        private String signinDate;
        private String times;

        public String getSigninDate() {
            return signinDate;
        }

        public void setSigninDate(String signinDate) {
            this.signinDate = signinDate;
        }

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }
    }
}
