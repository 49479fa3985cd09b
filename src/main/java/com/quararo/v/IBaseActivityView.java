package com.quararo.v;

import com.trello.rxlifecycle.ActivityEvent;

import rx.Observable;

/**
 * Contract every activity view implements so presenters can show messages, stop refresh and bind
 * Rx streams to the activity lifecycle.
 */
public interface IBaseActivityView {
    /**
     * Streams composed with the bind transformers below stop at the named lifecycle event, or at
     * the one that matches when they were bound.
     */
    void showMessage(String msg);
    void finishRefresh();
    <T> Observable.Transformer<T, T> bindUntilEvent(ActivityEvent event);
    <T> Observable.Transformer<T, T> bindToLifecycle();
}
