/*
 * Maps string status codes to display labels and looks a status up by its code.
 */
package com.quararo.m.respEntity;

public enum LoanItemStatusEnum {

    /**
     * Labels repeat across codes, as for 3 and 5, and for 6 and 11, so a label cannot identify a
     * single code.
     */
    BORROW_INVEST("1", "立即投标"),
    BORROW_FULL_AUDITING("2", "已满标"),
    BORROW_FULL_AUDITED("3", "还款中"),
    BORROW_REPAYING("5", "还款中"),
    BORROW_REPAYMENT("6", "已还款"),
    BORROW_RETIRED("7", "已过期"),
    BORROW_SUCCESS("11", "已还款");

    private String code;
    private String value;

    private LoanItemStatusEnum(String code, String value) {
        this.code = code;
        this.value = value;
    }

    private LoanItemStatusEnum() {

    }

    /**
     * Falls back to BORROW_INVEST when no entry has the given code.
     */
    public static LoanItemStatusEnum getByCode(String code) {
        // Starting from BORROW_INVEST means a code with no entry, such as "4", also returns it.
        // The scan compares exact strings, so "05" never matches "5", and a null code throws
        // NullPointerException.
        LoanItemStatusEnum loanItemStatus = BORROW_INVEST;
        for (LoanItemStatusEnum entry : LoanItemStatusEnum.values()) {
            if (code.equals(entry.getCode())) {
                loanItemStatus = entry;
                break;
            }
        }
        return loanItemStatus;
    }


    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
