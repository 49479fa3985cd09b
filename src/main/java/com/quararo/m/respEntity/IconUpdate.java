/*
 * Holds one file URL string, null until setFileurl is called.
 */
package com.quararo.m.respEntity;

public class IconUpdate {
    private String fileurl;

    public String getFileurl() {
        return fileurl;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }
}
