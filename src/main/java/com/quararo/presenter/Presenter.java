/*
 * Contract for attaching a presenter to an IBaseActivityView and detaching it.
 */
package com.quararo.presenter;

import com.quararo.v.IBaseActivityView;

public interface Presenter<V extends IBaseActivityView> {
    void attachView(V view);

    void detachView();
}
