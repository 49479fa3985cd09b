/*
 * Stand-in for com.umeng.socialize.Config (Umeng social SDK, not served by any registry here): the
 * debug switch the app sets.
 */
package com.umeng.socialize;

public class Config {

    public static boolean DEBUG = false;

    private Config() {
    }
}
