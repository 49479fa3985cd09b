/*
 * Loads the bank limit list from UserService with the common map and passes it to
 * IBankLimitListActivity. Work runs on IO and results arrive on the main thread. The subscription
 * is cut when the activity pauses, after which no callback, including finishRefresh, runs.
 */
package com.quararo.presenter;

import com.quararo.Service.RxService;
import com.quararo.Service.UserService;
import com.quararo.m.ApiException;
import com.quararo.m.G;
import com.quararo.m.HttpResponseFunc;
import com.quararo.m.ServerResponseFunc;
import com.quararo.m.respEntity.BankLimit;
import com.quararo.v.view_interface.IBankLimitListActivity;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BankLimitListPresenter extends BaseActivityPresenter<IBankLimitListActivity> {
    public void getDataList() {
        RxService.createApi(UserService.class).getBankList(G.getCommonMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<List<BankLimit>>())
                .onErrorResumeNext(new HttpResponseFunc<List<BankLimit>>())
                .compose(getView().<List<BankLimit>>bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new Subscriber<List<BankLimit>>() {
                    @Override
                    public void onCompleted() {
                        // On success finishRefresh runs twice, once in onNext and again here, so
                        // the view's finishRefresh must tolerate repeated calls.
                        getView().finishRefresh();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only ApiException has a message to show; any error still ends the
                        // refresh.
                        if (e instanceof ApiException) {
                            getView().showMessage(((ApiException) e).message);
                        }
                        getView().finishRefresh();
                    }

                    @Override
                    public void onNext(List<BankLimit> bankLimits) {
                        // The list is passed on as received, and an empty list reaches the view
                        // the same way as a full one.
                        getView().finishRefresh();
                        getView().getDataSuccess(bankLimits);
                    }
                });
    }
}
