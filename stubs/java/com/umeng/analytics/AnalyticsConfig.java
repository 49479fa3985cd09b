/*
 * Stand-in for com.umeng.analytics.AnalyticsConfig (Umeng analytics SDK, not served by any registry
 * here): the channel lookup, which like the SDK reads the UMENG_CHANNEL meta-data of the manifest's
 * application element.
 */
package com.umeng.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AnalyticsConfig {

    private AnalyticsConfig() {
    }

    /**
     * The UMENG_CHANNEL meta-data value, or null when the manifest has none.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return ai.metaData == null ? null : ai.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
