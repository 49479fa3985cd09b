/*
 * Loads the user's asset detail for a view implementing IMyAssetDetaiActivity. It builds the
 * request from G's common parameters, runs it on an io thread, unwraps the reply with
 * ServerResponseFunc and maps errors through HttpResponseFunc, all bound to end at the activity's
 * PAUSE event. The view receives getDataSuccess with the result and finishRefresh on both
 * completion and error.
 */
package com.quararo.presenter;

import android.content.Context;

import com.quararo.Service.RxService;
import com.quararo.Service.UserService;
import com.quararo.m.ApiException;
import com.quararo.m.G;
import com.quararo.m.HttpResponseFunc;
import com.quararo.m.ServerResponseFunc;
import com.quararo.m.respEntity.UserAssetDetail;
import com.quararo.v.view_interface.IMyAssetDetaiActivity;
import com.trello.rxlifecycle.ActivityEvent;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyAssetDetailPresenter extends BaseActivityPresenter<IMyAssetDetaiActivity> {

    public void getAssetDetail(Context context) {

        // The network call runs on an io thread. The map and all callbacks run on the main thread
        // because observeOn comes before them.
        RxService.createApi(UserService.class)
                .getUserAssestInfo(G.getCommonMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<UserAssetDetail>())
                .onErrorResumeNext(new HttpResponseFunc<UserAssetDetail>())
                .compose(getView().<UserAssetDetail>bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new Subscriber<UserAssetDetail>() {
                    @Override
                    public void onCompleted() {
                        getView().finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only an ApiException carries a message for the user; any other Throwable
                        // just ends the refresh below.
                        if (e instanceof ApiException) {
                            getView().showMessage(((ApiException) e).message);
                        }
                        getView().finishRefresh();
                    }

                    @Override
                    public void onNext(UserAssetDetail assetDetail) {
                        getView().getDataSuccess(assetDetail);
                    }
                });
    }

}
