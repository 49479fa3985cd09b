/*
 * Checked exception pairing a wrapped cause with a string error code and display message.
 */
package com.quararo.m;

/**
 * 功能：api exception
 */

public class ApiException extends Exception {
    public String code;
    public String message;

    public ApiException(Throwable throwable, String code) {
        super(throwable);
        this.code = code;
    }
}
