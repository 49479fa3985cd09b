/*
 * Fetches the activity center list with the common request map and hands it to
 * IActivityCenterActivity. The request runs on the IO scheduler, callbacks run on the main thread,
 * and the subscription ends when the activity pauses. Success and error both end the view's
 * refresh state; only ApiException errors also show a message.
 */
package com.quararo.presenter;

import com.quararo.Service.MoreService;
import com.quararo.Service.RxService;
import com.quararo.m.ApiException;
import com.quararo.m.G;
import com.quararo.m.HttpResponseFunc;
import com.quararo.m.ServerResponseFunc;
import com.quararo.m.respEntity.ActivityCenterEntity;
import com.quararo.v.view_interface.IActivityCenterActivity;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ActivityCenterPresenter extends BaseActivityPresenter<IActivityCenterActivity> {
    /**
     * Takes no paging arguments, so each call requests the list once and the view receives it in
     * one onNext.
     */
    public void getDataList() {
        RxService.createApi(MoreService.class).getActivityCenterList(G.getCommonMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<List<ActivityCenterEntity>>())
                .onErrorResumeNext(new HttpResponseFunc<List<ActivityCenterEntity>>())
                .compose(getView().<List<ActivityCenterEntity>>bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new Subscriber<List<ActivityCenterEntity>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors other than ApiException are silent here apart from finishing the
                        // refresh.
                        if (e instanceof ApiException) {
                            getView().showMessage(((ApiException) e).message);
                        }
                        getView().finishRefresh();
                    }

                    @Override
                    public void onNext(List<ActivityCenterEntity> activityCenterEntities) {
                        // Refresh is ended before the list is handed over. Both run on the main
                        // thread because of observeOn.
                        getView().finishRefresh();
                        getView().getDataListSuccess(activityCenterEntities);
                    }
                });
    }
}
