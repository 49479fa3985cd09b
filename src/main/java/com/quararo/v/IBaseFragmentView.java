/*
 * Contract that presenters use to message a fragment, end its refresh and bind Rx streams to its
 * lifecycle.
 */
package com.quararo.v;

import com.trello.rxlifecycle.FragmentEvent;

import rx.Observable;

public interface IBaseFragmentView {
    void showMessage(String msg);
    void finishRefresh();
    <T> Observable.Transformer<T, T> bindUntilEvent(FragmentEvent event);
    <T> Observable.Transformer<T, T> bindToLifecycle();
}
