package com.quararo.m;

import rx.Observable;
import rx.functions.Func1;

/**
 * Turns any error of a request into an ApiException (through ExceptionEngine), so subscribers get
 * a code and a message to show.
 */
public class HttpResponseFunc<T> implements Func1<Throwable, Observable<T>> {
    @Override
    public Observable<T> call(Throwable throwable) {
        // Returns an error Observable instead of throwing, so the chain ends in onError with the
        // converted exception.
        return Observable.error(ExceptionEngine.handleException(throwable));
    }
}
