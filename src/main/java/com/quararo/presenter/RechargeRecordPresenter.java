/*
 * Loads one page of recharge records for a view implementing IRechargeRecordActivity. The page is
 * chosen by caller-supplied pageNumber and pageSize strings, which are sent with G's common
 * parameters and a fixed service name. The result arrives as a RechargeRecordList on the main
 * thread. On success the data is delivered before finishRefresh; on error the refresh ends first
 * and any ApiException message is shown.
 */
package com.quararo.presenter;

import android.content.Context;

import com.quararo.Service.RxService;
import com.quararo.Service.UserService;
import com.quararo.m.ApiException;
import com.quararo.m.G;
import com.quararo.m.HttpResponseFunc;
import com.quararo.m.ServerResponseFunc;
import com.quararo.m.respEntity.RechargeRecordList;
import com.quararo.v.view_interface.IRechargeRecordActivity;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RechargeRecordPresenter extends BaseActivityPresenter<IRechargeRecordActivity> {

    public void getData(Context context, String pageNumber, String pageSize) {
        HashMap<String, String> map = G.getCommonMap();
        // service is set to rechargeRecordList on every call, in addition to the endpoint that
        // getRechargeRecordList selects.
        map.put("service", "rechargeRecordList");
        map.put("pageNumber", pageNumber);
        // Paging values are strings, for example pageNumber "2" with pageSize "10".
        map.put("pageSize", pageSize);
        RxService.createApi(UserService.class).getRechargeRecordList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<RechargeRecordList>())
                .onErrorResumeNext(new HttpResponseFunc<RechargeRecordList>())
                .compose(getView().<RechargeRecordList>bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new Subscriber<RechargeRecordList>() {
                    // onCompleted does nothing, so the refresh ends only through onNext or
                    // onError.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().finishRefresh();
                        if (e instanceof ApiException) {
                            getView().showMessage(((ApiException) e).message);
                        }
                    }

                    @Override
                    public void onNext(RechargeRecordList list) {
                        getView().getDataSuccess(list);
                        getView().finishRefresh();
                    }
                });
    }
}
