/*
 * Fetches the detail of one message by id for an IMessageDetailActivity. getData adds id to the
 * common parameter map and calls MoreService.getMessageDetail on an IO thread. The reply is
 * unwrapped to a MessageDetailEntity and passed to getDataSuccess on the main thread.
 */
package com.quararo.presenter;

import com.quararo.Service.MoreService;
import com.quararo.Service.RxService;
import com.quararo.m.ApiException;
import com.quararo.m.G;
import com.quararo.m.HttpResponseFunc;
import com.quararo.m.ServerResponseFunc;
import com.quararo.m.respEntity.MessageDetailEntity;
import com.quararo.v.view_interface.IMessageDetailActivity;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageDetailPresenter extends BaseActivityPresenter<IMessageDetailActivity> {

    public void getData(String id) {
        HashMap<String, String> params = G.getCommonMap();
        params.put("id", id);
        // Bound to PAUSE, so if the activity pauses before the reply arrives, the reply is dropped
        // and no view callback runs.
        RxService.createApi(MoreService.class).getMessageDetail(params)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .map(new ServerResponseFunc<MessageDetailEntity>())
            .onErrorResumeNext(new HttpResponseFunc<MessageDetailEntity>())
            .compose(getView().<MessageDetailEntity>bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new Subscriber<MessageDetailEntity>() {
                    // onCompleted is empty because onNext and onError already end the refresh.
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
                    public void onNext(MessageDetailEntity entity) {
                        // The refresh ends before the entity is handed to the view.
                        getView().finishRefresh();
                        getView().getDataSuccess(entity);
                    }

                });
    }
}
