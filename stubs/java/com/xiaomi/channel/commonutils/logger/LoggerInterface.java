/*
 * Stand-in for com.xiaomi.channel.commonutils.logger.LoggerInterface (Xiaomi push SDK, not served
 * by any registry here): the logger an app gives the push SDK.
 */
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {

    void setTag(String tag);

    void log(String content, Throwable t);

    void log(String content);
}
