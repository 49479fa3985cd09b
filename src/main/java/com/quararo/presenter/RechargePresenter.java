/*
 * Drives the recharge screen for a view implementing IRechargeActivity with two independent
 * requests. getUserBankCardInfo loads the user's bank card details and delivers them through
 * getUserCardInfoSuccess. getRechargeData submits an amount and receives a RechargeInfo through
 * getRechargeDataSuccess. Both use G's parameters, an io-thread request, ServerResponseFunc
 * unwrapping, HttpResponseFunc error mapping and an activity binding that ends at PAUSE, and both
 * show ApiException messages.
 */
package com.quararo.presenter;

import android.content.Context;

import com.quararo.Service.RxService;
import com.quararo.Service.UserService;
import com.quararo.m.ApiException;
import com.quararo.m.G;
import com.quararo.m.HttpResponseFunc;
import com.quararo.m.ServerResponseFunc;
import com.quararo.m.respEntity.RechargeInfo;
import com.quararo.m.respEntity.UserBankCardInfo;
import com.quararo.v.view_interface.IRechargeActivity;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RechargePresenter extends BaseActivityPresenter<IRechargeActivity> {
    /**
     * finishRefresh is called on completion and on error; onNext only delivers the card info and
     * does not touch the refresh.
     */
    public void getUserBankCardInfo(Context context) {

        RxService.createApi(UserService.class)
                .getUserBankCardInfo(G.getCommonMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<UserBankCardInfo>())
                .onErrorResumeNext(new HttpResponseFunc<UserBankCardInfo>())
                .compose(getView().<UserBankCardInfo>bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new Subscriber<UserBankCardInfo>() {
                    @Override
                    public void onCompleted() {
                        getView().finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {

                        if (e instanceof ApiException) {
                            getView().showMessage(((ApiException) e).message);
                        }
                        getView().finishRefresh();
                    }

                    @Override
                    public void onNext(UserBankCardInfo userBankCardInfo) {
                        getView().getUserCardInfoSuccess(userBankCardInfo);
                    }
                });
    }

    /**
     * rechargeMoney is sent exactly as given, so "100.00" stays "100.00"; nothing here parses or
     * range-checks it.
     */
    public void getRechargeData(String rechargeMoney) {

        HashMap<String, String> paramMap = G.getCommonMap();
        paramMap.put("money", rechargeMoney);
        // source is fixed to app for every call from this method.
        paramMap.put("source", "app");

        RxService.createApi(UserService.class)
                .getRechargeData(paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<RechargeInfo>())
                .onErrorResumeNext(new HttpResponseFunc<RechargeInfo>())
                .compose(getView().<RechargeInfo>bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new Subscriber<RechargeInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // For this request, only the error path calls finishRefresh.
                        getView().finishRefresh();
                        if (e instanceof ApiException) {
                            getView().showMessage(((ApiException) e).message);
                        }
                    }

                    @Override
                    public void onNext(RechargeInfo rechargeInfo) {
                        // The RechargeInfo is passed on unchanged for the view to act on.
                        getView().getRechargeDataSuccess(rechargeInfo);
                    }
                });
    }

}
