/*
 * Works like the data-unwrapping step but keeps paging: on code 0 it wraps the total page count
 * and data in a ServerListEntity, and otherwise throws a ServerException.
 */
package com.quararo.m;

import rx.functions.Func1;

public class ServerResponseListFunc<T> implements Func1<BaseResponseEntity<T>, ServerListEntity<T>> {
    @Override
    public ServerListEntity<T> call(BaseResponseEntity<T> httpResponse) {
        if (httpResponse.getCode() != G.REQUEST_SUCCESS_CODE) {
            throw new ServerException(httpResponse.getCode()+"", httpResponse.getMsg());
        }
        return new ServerListEntity<>(httpResponse.getTotalPage(),httpResponse.getData());
    }
}
