/*
 * Loads one page of withdrawal records and hands it to the record view. The view's refresh
 * indicator is stopped whether the request succeeds or fails with an error.
 */
package com.quararo.presenter;

import android.content.Context;

import com.quararo.Service.RxService;
import com.quararo.Service.UserService;
import com.quararo.m.ApiException;
import com.quararo.m.G;
import com.quararo.m.HttpResponseFunc;
import com.quararo.m.ServerResponseFunc;
import com.quararo.m.respEntity.WithdrawRecordList;
import com.quararo.v.view_interface.IWithdrawRecordActivity;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the withdraw record list: asks direct.htm for one page and hands it to the view.
 */
public class WithdrawRecordPresenter extends BaseActivityPresenter<IWithdrawRecordActivity> {

    public void getData(Context context, String pageNumber, String pageSize) {
        HashMap<String, String> map = G.getCommonMap();
        // The service key names the list operation for this request. Page number and page size
        // pass through unchanged as the caller's strings.
        map.put("service", "withdrawRecordList");
        map.put("pageNumber", pageNumber);
        map.put("pageSize", pageSize);
        // The work runs on Schedulers.io and the callbacks run on the main thread. The
        // subscription ends when the activity pauses. onCompleted is empty, so only onNext or
        // onError stops the refresh.
        RxService.createApi(UserService.class).getWithdrawRecordList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<WithdrawRecordList>())
                .onErrorResumeNext(new HttpResponseFunc<WithdrawRecordList>())
                .compose(getView().<WithdrawRecordList>bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new Subscriber<WithdrawRecordList>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Refresh is stopped first, so the spinner ends even when the error is not
                        // an ApiException and no message follows.
                        getView().finishRefresh();
                        if (e instanceof ApiException) {
                            getView().showMessage(((ApiException) e).message);
                        }
                    }

                    @Override
                    public void onNext(WithdrawRecordList list) {
                        getView().getDataSuccess(list);
                        getView().finishRefresh();
                    }
                });
    }
}
