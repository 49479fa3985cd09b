/*
 * Stand-in for com.umeng.socialize.PlatformConfig (Umeng social SDK, not served by any registry
 * here): the platform keys the app sets. No platform is contacted here, so they are not used.
 */
package com.umeng.socialize;

public class PlatformConfig {

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setSinaWeibo(String appKey, String appSecret) {
    }
}
