/*
 * Loads the user's daily profit information as an InterestList for a view implementing
 * IMyInterestActivity. The request sends only G's common parameters, runs on an io thread, and is
 * unwrapped and error-mapped like the other presenters before it reaches the main thread.
 * finishRefresh is called on completion, on error and before each delivery, so a normal response
 * calls it twice.
 */
package com.quararo.presenter;

import com.quararo.Service.RxService;
import com.quararo.Service.UserService;
import com.quararo.m.ApiException;
import com.quararo.m.G;
import com.quararo.m.HttpResponseFunc;
import com.quararo.m.ServerResponseFunc;
import com.quararo.m.respEntity.InterestList;
import com.quararo.v.view_interface.IMyInterestActivity;
import com.trello.rxlifecycle.ActivityEvent;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyInterestPresenter extends BaseActivityPresenter<IMyInterestActivity> {

    public void getData() {

        RxService.createApi(UserService.class)
                .getUserEveryDayProfitInfo(G.getCommonMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<InterestList>())
                .onErrorResumeNext(new HttpResponseFunc<InterestList>())
                .compose(getView().<InterestList>bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new Subscriber<InterestList>() {
                    @Override
                    public void onCompleted() {
                        getView().finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().finishRefresh();
                        // Only an ApiException carries a user-facing message; other errors just
                        // stop the refresh.
                        if (e instanceof ApiException) {
                            getView().showMessage(((ApiException) e).message);
                        }
                    }

                    @Override
                    public void onNext(InterestList interestList) {
                        // The refresh is ended before getDataSuccess, so the view's data update
                        // happens after that call.
                        getView().finishRefresh();
                        getView().getDataSuccess(interestList);
                    }
                });
    }

}
