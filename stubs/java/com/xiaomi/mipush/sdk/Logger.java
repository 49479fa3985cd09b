/*
 * Stand-in for com.xiaomi.mipush.sdk.Logger (Xiaomi push SDK, not served by any registry here):
 * keeps the app's logger, which the MiPushClient stand-in writes its registrations to.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public class Logger {

    private static LoggerInterface sLogger;

    private Logger() {
    }

    public static synchronized void setLogger(Context context, LoggerInterface logger) {
        sLogger = logger;
    }

    static synchronized void log(String content) {
        if (sLogger != null) {
            sLogger.log(content);
        }
    }
}
