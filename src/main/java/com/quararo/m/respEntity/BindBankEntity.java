/*
 * Holds one int flag set from outside; it reads 0 until setFirstBindFlag is called.
 */
package com.quararo.m.respEntity;

public class BindBankEntity {
    private int firstBindFlag;

    public int getFirstBindFlag() {
        return firstBindFlag;
    }

    public void setFirstBindFlag(int firstBindFlag) {
        this.firstBindFlag = firstBindFlag;
    }
}
