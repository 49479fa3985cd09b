package com.quararo.m;

/**
 * The envelope of the direct.htm gateway answers.
 */
public class HttpResponse<T> {
}
