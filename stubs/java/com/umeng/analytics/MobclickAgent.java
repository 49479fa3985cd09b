/*
 * Stand-in for com.umeng.analytics.MobclickAgent (Umeng analytics SDK, not served by any registry
 * here): the page statistics calls the app makes. Nothing is collected or sent.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void openActivityDurationTrack(boolean enabled) {
    }
}
