/*
 * Converts any error that reaches a request's error path into an ApiException carrying a string
 * code and a Chinese user message. Branches are tested top to bottom and the first match wins:
 * HTTP errors, server-reported codes, parse failures, connection failures, timeouts, then
 * everything else. Callers can rely on always getting a non-null ApiException back.
 */
package com.quararo.m;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

/**
 * 功能：异常拦截
 */

public class ExceptionEngine {
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    public static ApiException handleException(Throwable e){
        ApiException ex;
        if (e instanceof HttpException) {
            //HttpException,http错误
            HttpException httpException = (HttpException) e;
            httpException.code();
            // Every HttpException becomes code 1003, whatever its HTTP status.
            ex = new ApiException(e, String.valueOf(1003));
            ex.message= "网络错误";
        }else if (e instanceof ServerException) {    //服务器返回的错误码
            ServerException resultException = (ServerException) e;
            // Keeps the server's own code and message unchanged; a response code of 2 rejected by
            // ServerResponseFunc arrives here as code "2" with the server's text.
            ex = new ApiException(resultException, resultException.code);
            ex.message = resultException.message;
        }else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            // The ParseException checked here is the android.net one, and all three parse types
            // share code 1001.
            ex = new ApiException(e, String.valueOf(1001));
            ex.message = "解析错误";            //均视为解析错误
        }else if (e instanceof ConnectException) {
            // Connection failures and timeouts share code 1002 and differ only in their message.
            ex = new ApiException(e, String.valueOf(1002));
            ex.message = "连接失败";  //均视为网络错误
        }else if (e instanceof SocketTimeoutException){
            ex = new ApiException(e, String.valueOf(1002));
            ex.message = "连接超时";  //均视为网络错误
        }else {
            // A null argument also lands here, since every instanceof test fails, giving code 1000
            // with a null cause.
            ex = new ApiException(e, String.valueOf(1000));
            ex.message = "未知错误";          //未知错误
        }
        return ex;
    }
}
