/*
 * Sends user feedback text and contact details to MoreService and tells IFeedBackActivity when it
 * succeeds. The two values are added to the common map, the request runs on IO, and callbacks run
 * on the main thread. The subscription is dropped when the activity pauses. Every error that
 * reaches the subscriber ends the refresh state; only ApiException errors also show a message.
 */
package com.quararo.presenter;

import android.content.Context;

import com.quararo.Service.MoreService;
import com.quararo.Service.RxService;
import com.quararo.m.ApiException;
import com.quararo.m.G;
import com.quararo.m.HttpResponseFunc;
import com.quararo.m.ServerResponseAction;
import com.quararo.v.view_interface.IFeedBackActivity;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedBackPresenter extends BaseActivityPresenter<IFeedBackActivity> {
    /**
     * content and contactWay are sent as given, with no emptiness or length checks here.
     */
    public void goFeedBack(final Context context, final String content, final String contactWay) {
        HashMap<String, String> map = G.getCommonMap();
        map.put("content", content);
        map.put("contactWay", contactWay);
        RxService.createApi(MoreService.class).doFeedBack(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseAction())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .compose(getView().<String>bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Refresh ends before the message, so the view's loading state clears even
                        // when no message is shown.
                        getView().finishRefresh();
                        if (e instanceof ApiException) {
                            getView().showMessage(((ApiException) e).message);
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        // onFeedBackSuccess is signalled only after the server response maps to a
                        // String without error.
                        getView().finishRefresh();
                        getView().onFeedBackSuccess();
                    }
                });
    }
}
