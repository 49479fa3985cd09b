/*
 * Rx mapping step: any non-zero response code becomes an unchecked ServerException, otherwise it
 * emits the fixed string "success".
 */
package com.quararo.m;

import rx.functions.Func1;

public class ServerResponseAction implements Func1<BaseResponseEntity, String> {
    @Override
    public String call(BaseResponseEntity httpResponse) {
        if (httpResponse.getCode() != G.REQUEST_SUCCESS_CODE) {
            throw new ServerException(httpResponse.getCode()+"", httpResponse.getMsg());
        }
        return "success";
    }
}
