/*
 * Holds one usable-money amount as a double, 0.0 until set.
 */
package com.quararo.m.respEntity;

public class InvestUserAccount {
    private double moneyUsable;

    public double getMoneyUsable() {
        return moneyUsable;
    }

    public void setMoneyUsable(double moneyUsable) {
        this.moneyUsable = moneyUsable;
    }


}
