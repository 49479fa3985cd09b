/*
 * Loads two kinds of score data for a view implementing IMyScoreActivity through independent
 * requests. getScoreData takes the creditUsed entry from a string map and stores it with
 * SPUtils.put, then signals the view with a callback that carries no data. getMonthScore hands a
 * UserMonthScore straight to the view. Both use the same io-thread, main-thread and PAUSE-bound
 * pipeline and stop the refresh on completion and on error.
 */
package com.quararo.presenter;

import android.content.Context;

import com.quararo.Service.RxService;
import com.quararo.Service.UserService;
import com.quararo.m.ApiException;
import com.quararo.m.G;
import com.quararo.m.HttpResponseFunc;
import com.quararo.m.ServerResponseFunc;
import com.quararo.m.respEntity.UserMonthScore;
import com.quararo.v.view_interface.IMyScoreActivity;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.SPUtils;

public class MyScorePresenter extends BaseActivityPresenter<IMyScoreActivity> {

    /**
     * context is final because the anonymous Subscriber captures it for SPUtils.put in onNext.
     */
    public void getScoreData(final Context context) {
        RxService.createApi(UserService.class)
                .getUserScore(G.getCommonMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<Map<String, String>>())
                .onErrorResumeNext(new HttpResponseFunc<Map<String, String>>())
                .compose(getView().<Map<String, String>>bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new Subscriber<Map<String, String>>() {
                    @Override
                    public void onCompleted() {
                        getView().finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().finishRefresh();
                        if (e instanceof ApiException) {
                            getView().showMessage(((ApiException) e).message);
                        }
                    }

                    @Override
                    public void onNext(Map<String, String> score) {
                        // Only creditUsed is kept from the map. It is stored before
                        // getScoreDataSuccess fires, so anything read under that key during the
                        // callback is already current.
                        SPUtils.put(context, "creditUsed", score.get("creditUsed"));
                        getView().getScoreDataSuccess();
                    }
                });
    }

    /**
     * This request is independent of getScoreData. Both can be in flight at once, and each calls
     * finishRefresh on its own when it ends.
     */
    public void getMonthScore(Context context) {
        RxService.createApi(UserService.class)
                .getUserMonthScore(G.getCommonMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<UserMonthScore>())
                .onErrorResumeNext(new HttpResponseFunc<UserMonthScore>())
                .compose(getView().<UserMonthScore>bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new Subscriber<UserMonthScore>() {
                    @Override
                    public void onCompleted() {
                        getView().finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().finishRefresh();
                        if (e instanceof ApiException) {
                            getView().showMessage(((ApiException) e).message);
                        }
                    }

                    @Override
                    public void onNext(UserMonthScore score) {
                        // Unlike the creditUsed value, the month score is passed directly to the
                        // view and is not stored.
                        getView().getScoreMonthSuccess(score);
                    }
                });
    }
}
