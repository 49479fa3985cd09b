/*
 * Requests withdrawal details for a given year and month and passes either the result or an error
 * message to the attached withdraw view. The request uses the common parameter map, runs on an io
 * thread, delivers on the main thread and ends when the activity pauses.
 */
package com.quararo.presenter;

import android.content.Context;

import com.quararo.Service.RxService;
import com.quararo.Service.UserService;
import com.quararo.m.ApiException;
import com.quararo.m.G;
import com.quararo.m.HttpResponseFunc;
import com.quararo.m.ServerResponseFunc;
import com.quararo.m.respEntity.WithdrawInfo;
import com.quararo.v.view_interface.IWithdrawActivity;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WithdrawPresenter extends BaseActivityPresenter<IWithdrawActivity> {

    public void getWithdrawData(Context context, int year, int month) {

        HashMap<String, String> map = G.getCommonMap();
        map.put("year", "" + year);
        map.put("month", "" + month);
        // The call is subscribed on Schedulers.io. Because map comes after observeOn,
        // ServerResponseFunc runs on the main thread. The stream ends on PAUSE, so a reply that
        // arrives after a pause reaches neither onNext nor onError.
        RxService.createApi(UserService.class).getWithdrawPreData(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                map(new ServerResponseFunc<>()).
                onErrorResumeNext(new HttpResponseFunc())
                .compose(getView().bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new Subscriber<WithdrawInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only an ApiException carries a message for the user. Any other throwable
                        // ends here and nothing is shown.
                        if (e instanceof ApiException) {
                            getView().showMessage(((ApiException) e).message);
                        }
                    }

                    @Override
                    public void onNext(WithdrawInfo withdrawInfo) {
                        getView().getDataSuccess(withdrawInfo);
                    }
                });

    }
}
