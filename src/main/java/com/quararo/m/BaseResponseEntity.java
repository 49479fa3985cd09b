package com.quararo.m;

/**
 * The server's answer envelope: code 0 (G.REQUEST_SUCCESS_CODE) is success, msg the server's
 * message, data the payload and totalPage the page count of a paged list.
 */
public class BaseResponseEntity<T> {
    private int code;
    private String msg;
    private T data;
    /**
     * Gson fills these from the JSON, and a field missing from the answer keeps its default: 0 for
     * totalPage and code, null for msg and data.
     */
    private int totalPage;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
