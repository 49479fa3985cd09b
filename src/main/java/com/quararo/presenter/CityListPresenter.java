/*
 * Loads the city list with the common parameter map and hands the resulting CityList to
 * ICityListActivity. The request runs on IO and results arrive on the main thread. The
 * subscription is dropped when the activity pauses. Only ApiException errors reach the view, as a
 * message; no refresh hook is called.
 */
package com.quararo.presenter;

import android.content.Context;

import com.quararo.Service.RxService;
import com.quararo.Service.UserService;
import com.quararo.m.ApiException;
import com.quararo.m.G;
import com.quararo.m.HttpResponseFunc;
import com.quararo.m.ServerResponseFunc;
import com.quararo.m.respEntity.CityList;
import com.quararo.v.view_interface.ICityListActivity;
import com.trello.rxlifecycle.ActivityEvent;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CityListPresenter extends BaseActivityPresenter<ICityListActivity> {
    /**
     * Each call issues a fresh request, so repeated calls before a response arrives run in
     * parallel and each may call getDataSuccess.
     */
    public void getCityList(final Context context) {
        RxService.createApi(UserService.class).getCityList(G.getCommonMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<CityList>())
                .onErrorResumeNext(new HttpResponseFunc<CityList>())
                .compose(getView().<CityList>bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new Subscriber<CityList>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors other than ApiException are not reported to the view.
                        if (e instanceof ApiException) {
                            getView().showMessage(((ApiException) e).message);
                        }
                    }

                    @Override
                    public void onNext(CityList cityList) {
                        // The CityList is passed to the view as received.
                        getView().getDataSuccess(cityList);
                    }
                });
    }
}
