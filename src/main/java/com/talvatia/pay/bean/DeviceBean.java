/*
 * Holds four device fields, each set on its own, and renders them as JSON object text through
 * toString.
 */
package com.talvatia.pay.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备信息，以 JSON 文本交给支付页面
 */
public final class DeviceBean {

    private String devMac;
    private String devModel;
    private String devSn;
    private String sysVersion;

    public void setDevMac(String devMac) {
        this.devMac = devMac;
    }

    public void setDevModel(String devModel) {
        this.devModel = devModel;
    }

    public void setDevSn(String devSn) {
        this.devSn = devSn;
    }

    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    /**
     * @return {"devMac":..,"devModel":..,"devSn":..,"sysVersion":..}
     */
    @Override
    public String toString() {
        // A field left unset is null, and JSONObject.put with a null value removes the key, so
        // that field is left out of the text rather than written as null.
        JSONObject json = new JSONObject();
        try {
            json.put("devMac", devMac);
            json.put("devModel", devModel);
            json.put("devSn", devSn);
            json.put("sysVersion", sysVersion);
        } catch (JSONException e) {
            // After a failure the object built so far is still turned into text and returned.
            e.printStackTrace();
        }
        return json.toString();
    }
}
