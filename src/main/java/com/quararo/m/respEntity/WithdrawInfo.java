/*
 * Holds withdrawal form data: bank name, a last-number string, city name and id, a status, a count
 * and the usable balance, with plain setters and getters. Primitive fields read 0 or 0.0 when
 * never set, and String fields read null.
 */
package com.quararo.m.respEntity;

public class WithdrawInfo {
    private String bank_name;

    private String last_no;

    private String city_name;

    /**
     * status and count have no value meanings defined here, and both read 0 when unset.
     */
    private int status;

    private int count;

    /**
     * Held as a long. setCity_id has a long overload and an int overload, and both store into this
     * field, with the int argument widened without loss; setCity_id(42) picks the int version and
     * setCity_id(42L) the long one, with the same stored value.
     */
    private long city_id;

    /**
     * A binary double, so decimal amounts may not be exact (0.1 + 0.2 is 0.30000000000000004);
     * round before display or comparison.
     */
    private double money_usable;

    public void setCity_id(long city_id) {
        this.city_id = city_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setBank_name(String bank_name){
        this.bank_name = bank_name;
    }
    public String getBank_name(){
        return this.bank_name;
    }
    public void setLast_no(String last_no){
        this.last_no = last_no;
    }
    public String getLast_no(){
        return this.last_no;
    }
    public void setCity_name(String city_name){
        this.city_name = city_name;
    }
    public String getCity_name(){
        return this.city_name;
    }
    /**
     * This is an exact match for int arguments, so Java chooses it over the long overload; the
     * value is widened to long before it is stored.
     */
    public void setCity_id(int city_id){
        this.city_id = city_id;
    }
    public long getCity_id(){
        return this.city_id;
    }
    public void setMoney_usable(double money_usable){
        this.money_usable = money_usable;
    }
    public double getMoney_usable(){
        return this.money_usable;
    }

}
