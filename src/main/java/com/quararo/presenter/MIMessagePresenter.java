/*
 * Reports a push registration id (regId) to the server for an IMiMessageActivity and passes the
 * returned MIMessageEntity to the view. The request is G.getCommonMap() plus regId and runs on an
 * IO thread. ServerResponseFunc unwraps the reply, and the result is delivered on the main thread.
 */
package com.quararo.presenter;

import com.quararo.Service.MoreService;
import com.quararo.Service.RxService;
import com.quararo.m.ApiException;
import com.quararo.m.G;
import com.quararo.m.HttpResponseFunc;
import com.quararo.m.ServerResponseFunc;
import com.quararo.m.respEntity.MIMessageEntity;
import com.quararo.v.view_interface.IMiMessageActivity;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MIMessagePresenter extends BaseActivityPresenter<IMiMessageActivity> {

    public void setRegId(String regId) {

        HashMap<String, String> params = G.getCommonMap();
        params.put("regId", regId);
        // The binding is to DESTROY rather than PAUSE, so the result still arrives while the
        // activity is paused, but not after it is destroyed.
        RxService.createApi(MoreService.class)
                .doSendRegId(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            .map(new ServerResponseFunc<MIMessageEntity>())
            .onErrorResumeNext(new HttpResponseFunc<MIMessageEntity>())
            .compose(getView().<MIMessageEntity>bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(new Subscriber<MIMessageEntity>() {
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
                public void onNext(MIMessageEntity bean) {
                    // On success finishRefresh comes afterwards from onCompleted, not from here.
                    getView().sendDataSuccess(bean);
                }
            });
    }

}
