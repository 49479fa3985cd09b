/*
 * Holds three text values about withdrawal: a free amount, a count of free withdrawals and a fee,
 * each with a plain setter and getter. Nothing is parsed or computed here, so using them as
 * numbers needs parsing by the reader, and unset values are null.
 */
package com.quararo.m.respEntity;

public class UserWithdrawFreeInfo {
    private String freeAmount;/*免费提现额度*/
    private String freeTimes;/*可免费提现次数*/
    /**
     * Kept as text like the other two fields, so a null or non-numeric fee is passed through
     * unchanged to whoever reads it.
     */
    private String cashFee;//提现手续费

    public void setFreeAmount(String freeAmount) {
        this.freeAmount = freeAmount;
    }

    public void setFreeTimes(String freeTimes) {
        this.freeTimes = freeTimes;
    }

    public String getFreeAmount() {
        return freeAmount;
    }

    public String getFreeTimes() {
        return freeTimes;
    }

    public String getCashFee() {
        return cashFee;
    }

    public void setCashFee(String cashFee) {
        this.cashFee = cashFee;
    }

}
