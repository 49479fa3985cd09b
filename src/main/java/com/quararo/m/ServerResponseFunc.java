/*
 * Rx mapping step that unwraps the response's data when its code is 0, otherwise throws
 * ServerException with the code as text.
 */
package com.quararo.m;

import rx.functions.Func1;

public class ServerResponseFunc<T> implements Func1<BaseResponseEntity<T>,T> {
    @Override
    public T call(BaseResponseEntity<T> httpResponse) {
        if (httpResponse.getCode() != G.REQUEST_SUCCESS_CODE) {
            throw new ServerException(httpResponse.getCode()+"", httpResponse.getMsg());
        }
        return httpResponse.getData();
    }
}
