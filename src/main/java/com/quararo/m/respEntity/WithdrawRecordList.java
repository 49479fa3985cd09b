package com.quararo.m.respEntity;

import java.util.List;

/**
 * One page of withdrawal records; totalPage is text.
 */
public class WithdrawRecordList {
    /**
     * Text: parse it before comparing with a page number, since as strings "10" sorts before "9".
     */
    private String totalPage;
    private List<ListEntity> list;

    public String getTotalPage() {
        return totalPage;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * The amount and the time arrive as text; status is a display text.
     */
    public static class ListEntity {
        /**
         * The amount is text and must be parsed before any arithmetic.
         */
        private String moneyWithdraw;
        private String createdAt;
        /**
         * A display text, not a code to branch on.
         */
        private String status;

        public String getMoneyWithdraw() {
            return moneyWithdraw;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getStatus() {
            return status;
        }
    }
}
