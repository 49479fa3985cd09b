/*
 * Holds an apr and a time, both as strings, so the rate is neither parsed nor checked here.
 */
package com.quararo.m.respEntity;

public class InvestRecordDetail {
    private String apr;
    private String time;

    public String getApr() {
        return apr;
    }

    public void setApr(String apr) {
        this.apr = apr;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
