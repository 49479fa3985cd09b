package com.quararo.m.respEntity;

/**
 * Only the entry type is used: the bank choosers take lists of ListEntity.
 */
public class BankList {
    /**
     * Static, so entries can be made without an enclosing BankList.
     */
    public static class ListEntity {
        private String bankName;
        private String bankIcon;

        public String getBankName() {
            return bankName;
        }

        public String getBankIcon() {
            return bankIcon;
        }
    }
}
