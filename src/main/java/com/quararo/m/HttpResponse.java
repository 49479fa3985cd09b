package com.quararo.m;

/**
 * The envelope of the direct.htm gateway answers, with the fields of BaseResponseEntity: code 0
 * (G.REQUEST_SUCCESS_CODE) is success, msg the server's message and data the payload.
 */
public class HttpResponse<T> extends BaseResponseEntity<T> {
}
