/*
 * Stand-in for com.xiaomi.mipush.sdk.MiPushMessage (Xiaomi push SDK, not served by any registry
 * here): a pushed message with the fields the app reads, and setters for a test to build one.
 */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MiPushMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String topic;
    private String alias;
    private HashMap<String, String> extra = new HashMap<String, String>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Unlike the SDK's message, there is no setter here, so topic and alias are always null.
     */
    public String getTopic() {
        return topic;
    }

    public String getAlias() {
        return alias;
    }

    /**
     * The message's extra key-value pairs; empty when none were set.
     */
    public Map<String, String> getExtra() {
        return extra;
    }

    public void setExtra(Map<String, String> extra) {
        this.extra = new HashMap<String, String>(extra);
    }

    @Override
    public String toString() {
        return "MiPushMessage{title=" + title + ", topic=" + topic + ", alias=" + alias
                + ", extra=" + extra + "}";
    }
}
