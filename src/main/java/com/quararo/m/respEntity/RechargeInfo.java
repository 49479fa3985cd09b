/*
 * Holds one recharge order as the payment SDK expects it: thirteen text fields, each read through
 * a getter of the same upper-case name. The class has no setters or constructor of its own, so its
 * values are filled from outside the class and only read here. A field the response leaves out
 * stays null, and its getter returns null.
 */
package com.quararo.m.respEntity;

/**
 * Order fields for the payment SDK, named as the SDK names them.
 */
public class RechargeInfo {
    private String MCHNTCD;
    private String AMT;
    private String BACKURL;
    private String BANKCARD;
    private String MCHNTORDERID;
    private String IDTYPE;
    private String USERID;
    private String IDNO;
    private String NAME;
    /**
     * SIGN and SIGNTP are passed on exactly as received; nothing in this class builds or checks
     * them.
     */
    private String SIGN;
    private String SIGNTP;
    private String TYPE;
    private String VERSION;

    public String getMCHNTCD() {
        return MCHNTCD;
    }

    public String getAMT() {
        return AMT;
    }

    public String getBACKURL() {
        return BACKURL;
    }

    public String getBANKCARD() {
        return BANKCARD;
    }

    public String getMCHNTORDERID() {
        return MCHNTORDERID;
    }

    public String getIDTYPE() {
        return IDTYPE;
    }

    public String getUSERID() {
        return USERID;
    }

    public String getIDNO() {
        return IDNO;
    }

    public String getNAME() {
        return NAME;
    }

    public String getSIGN() {
        return SIGN;
    }

    public String getSIGNTP() {
        return SIGNTP;
    }

    public String getTYPE() {
        return TYPE;
    }

    public String getVERSION() {
        return VERSION;
    }
}
