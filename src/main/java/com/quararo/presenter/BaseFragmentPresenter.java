package com.quararo.presenter;

import com.quararo.v.IBaseFragmentView;

/**
 * Holds the attached fragment view; getView is null before attachView and after detachView.
 */
public class BaseFragmentPresenter<V extends IBaseFragmentView> implements FPresenter<V> {
    private V view;

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    /**
     * May be null: a result arriving after detachView must check it before use.
     */
    public V getView() {
        return view;
    }
}
