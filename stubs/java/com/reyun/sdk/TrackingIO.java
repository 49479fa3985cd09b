/*
 * Stand-in for com.reyun.sdk.TrackingIO (Reyun tracking SDK, not served by any registry here): the
 * registration event the app reports. Nothing is collected or sent.
 */
package com.reyun.sdk;

public class TrackingIO {

    private TrackingIO() {
    }

    public static void setRegisterWithAccountID(String accountId) {
    }
}
