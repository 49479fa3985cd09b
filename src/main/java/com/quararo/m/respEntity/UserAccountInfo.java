/*
 * Holds account figures as doubles and three status flags as ints, with plain setters and getters.
 * Unset fields read as 0 or 0.0 rather than null, so a missing value cannot be told apart from a
 * real zero.
 */
package com.quararo.m.respEntity;

public class UserAccountInfo {
    /**
     * Amounts are binary doubles, so decimal sums are not exact: 0.1 + 0.2 gives
     * 0.30000000000000004. Round them, or convert to BigDecimal, before showing or comparing
     * money.
     */
    private double sum_daily_interest;/*待收利息*/
    private double myinterest;/*可用票券*/
    private double usable_money;/*可用余额*/
    private double total_money;/*资金总额*/
    /**
     * Only 1 and 0 are described, but the field accepts any int, and an unset field reads 0, the
     * same as not verified.
     */
    private int real_verify_status;/*是否实名认证1-已认证，0-未认证*/
    /**
     * Its note gives no value meanings; like the flag above, it reads 0 when never set.
     */
    private int card_binding_status;/*是否绑定银行卡*/
    private int pay_password_status;/*是否设置交易密码*/

    /**
     * The accessors keep the underscore names, so under JavaBeans rules the properties are named
     * real_verify_status and so on, the same as the fields.
     */
    public int getReal_verify_status() {
        return real_verify_status;
    }

    public void setReal_verify_status(int real_verify_status) {
        this.real_verify_status = real_verify_status;
    }

    public int getCard_binding_status() {
        return card_binding_status;
    }

    public void setCard_binding_status(int card_binding_status) {
        this.card_binding_status = card_binding_status;
    }

    public int getPay_password_status() {
        return pay_password_status;
    }

    public void setPay_password_status(int pay_password_status) {
        this.pay_password_status = pay_password_status;
    }

    public void setSum_daily_interest(double sum_daily_interest) {
        this.sum_daily_interest = sum_daily_interest;
    }

    public void setMyinterest(double myinterest) {
        this.myinterest = myinterest;
    }

    public void setUsable_money(double usable_money) {
        this.usable_money = usable_money;
    }

    public void setTotal_money(double total_money) {
        this.total_money = total_money;
    }

    public double getSum_daily_interest() {
        return sum_daily_interest;
    }

    public double getMyinterest() {
        return myinterest;
    }

    public double getUsable_money() {
        return usable_money;
    }

    public double getTotal_money() {
        return total_money;
    }
}
