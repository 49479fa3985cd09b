/*
 * Contract for fragment presenters: attachView binds a view and detachView releases it.
 */
package com.quararo.presenter;

import com.quararo.v.IBaseFragmentView;

public interface FPresenter<V extends IBaseFragmentView> {
    void attachView(V view);
    void detachView();
}
