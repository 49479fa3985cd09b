/*
 * Holds invite results: a people count, a money total and a list of entries, each with an id,
 * amount, phone string, time and remark. The totals are plain fields set apart from the list, so
 * allPeople need not equal list.size() and allMoney need not equal the sum of entry money.
 */
package com.quararo.m.respEntity;

import java.util.List;

public class InviteRecordEntity {

    private int allPeople;
    private double allMoney;

    /**
     * Returned as the same reference that was set; null, not empty, before setList is called.
     */
    private List<ListEntity> list;

    public void setAllPeople(int allPeople) {
        this.allPeople = allPeople;
    }

    public void setAllMoney(double allMoney) {
        this.allMoney = allMoney;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public int getAllPeople() {
        return allPeople;
    }

    public double getAllMoney() {
        return allMoney;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity {
        private int id;
        private double money;
        /**
         * Phone kept as a string, so leading zeros and any formatting survive unchanged.
         */
        private String invitePhone;
        private String time;
        private String remark;

        public void setId(int id) {
            this.id = id;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public void setInvitePhone(String invitePhone) {
            this.invitePhone = invitePhone;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getId() {
            return id;
        }

        public double getMoney() {
            return money;
        }

        public String getInvitePhone() {
            return invitePhone;
        }

        public String getTime() {
            return time;
        }

        public String getRemark() {
            return remark;
        }
    }
}
