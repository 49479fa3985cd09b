/*
 * Fetches version information for a view implementing IVersionActivity and hands it to
 * checkSuccess. The request uses G's common parameter map, runs on an io thread, is unwrapped by
 * ServerResponseFunc and has its errors routed through HttpResponseFunc.
 */
package com.quararo.presenter;

import com.quararo.Service.MoreService;
import com.quararo.Service.RxService;
import com.quararo.m.G;
import com.quararo.m.HttpResponseFunc;
import com.quararo.m.ServerResponseFunc;
import com.quararo.m.respEntity.VersionInfo;
import com.quararo.v.view_interface.IVersionActivity;
import com.trello.rxlifecycle.ActivityEvent;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MoreContentPresenter extends BaseActivityPresenter<IVersionActivity> {

    public void checkVersion() {
        // Every operator after observeOn, including the map and each Subscriber callback, runs on
        // the Android main thread. The binding ends the subscription once the activity emits
        // PAUSE.
        RxService.createApi(MoreService.class)
                .getVersionInfo(G.getCommonMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<VersionInfo>())
                .onErrorResumeNext(new HttpResponseFunc<VersionInfo>())
                .compose(getView().<VersionInfo>bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new Subscriber<VersionInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors are dropped here, so the view gets no callback when the check does
                    // not succeed.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(VersionInfo versionInfo) {
                        getView().checkSuccess(versionInfo);
                    }
                });
    }
}
