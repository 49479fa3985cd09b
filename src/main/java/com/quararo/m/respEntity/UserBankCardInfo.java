/*
 * Holds bank card details as six Strings with plain setters and getters. There is no formatting,
 * masking or validation of the card number, phone number or limits, and unset fields are null.
 */
package com.quararo.m.respEntity;

public class UserBankCardInfo {
    private String bank_name;/*银行卡名称*/
    /**
     * Kept as the full text given; nothing here masks or shortens it, so any masking for display
     * has to be done by the reader.
     */
    private String card_no;/*银行卡号*/
    /**
     * The limits are text, not numbers, so they must be parsed before they are compared with an
     * amount; null or non-numeric text passes through unchanged.
     */
    private String singleAmount;/*单笔提现限额*/
    /**
     * The field and its accessors are spelled dailyAmont, so under JavaBeans rules the property
     * name is dailyAmont, and renaming it changes the name any name-based mapping sees.
     */
    private String dailyAmont;/*每日提现限额*/
    private String telephone;/*开户手机号*/
    private String city_name;/*银行卡所在城市*/

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public void setSingleAmount(String singleAmount) {
        this.singleAmount = singleAmount;
    }

    public void setDailyAmont(String dailyAmont) {
        this.dailyAmont = dailyAmont;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getCard_no() {
        return card_no;
    }

    public String getSingleAmount() {
        return singleAmount;
    }

    public String getDailyAmont() {
        return dailyAmont;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getCity_name() {
        return city_name;
    }
}
