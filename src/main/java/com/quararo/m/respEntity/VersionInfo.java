package com.quararo.m.respEntity;

/**
 * version is the latest versionCode as text; packageUrl is the base address of the apk.
 */
public class VersionInfo {
    /**
     * Text: compare it as a number with the installed versionCode, since as strings "10" sorts
     * before "9".
     */
    private String version;
    private String packageUrl;

    public String getVersion() {
        return version;
    }

    public String getPackageUrl() {
        return packageUrl;
    }
}
