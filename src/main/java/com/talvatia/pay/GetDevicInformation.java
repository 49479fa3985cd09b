/*
 * Static helpers that read two device identifiers from system services for the payment code: the
 * wifi adapter's MAC address and the ANDROID_ID setting.
 */
package com.talvatia.pay;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

/**
 * 获取设备信息
 */
public final class GetDevicInformation {

    private GetDevicInformation() {
    }

    /**
     * 设备 wifi 网卡的 MAC 地址，取不到时为空串
     */
    public static String getDevMac(Context context) {
        // The service is looked up through the application context, so it is not tied to the
        // caller's context.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        // A missing connection info or a missing MAC both give the empty string, so this method
        // never returns null.
        if (info == null || info.getMacAddress() == null) {
            return "";
        }
        return info.getMacAddress();
    }

    /**
     * 设备标识（ANDROID_ID）
     */
    public static String getDevSn(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
