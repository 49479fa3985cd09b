/*
 * Loads the user's invite record as one InviteRecordEntity for an activity, using only the common
 * parameters. The MoreService call runs on the IO scheduler, is delivered on the main thread and
 * stops at PAUSE. onNext and onError both end the refresh first, before the data or an
 * ApiException message reaches the view. Other errors only end the refresh.
 */
package com.quararo.presenter;

import com.quararo.Service.MoreService;
import com.quararo.Service.RxService;
import com.quararo.m.ApiException;
import com.quararo.m.G;
import com.quararo.m.HttpResponseFunc;
import com.quararo.m.ServerResponseFunc;
import com.quararo.m.respEntity.InviteRecordEntity;
import com.quararo.v.view_interface.IInviteRecordActivity;
import com.trello.rxlifecycle.ActivityEvent;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InviteRecordPresenter extends BaseActivityPresenter<IInviteRecordActivity> {

    public void getDataList() {
        RxService.createApi(MoreService.class)
                 .getInviteRecord(G.getCommonMap())
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .map(new ServerResponseFunc<InviteRecordEntity>())
                 .onErrorResumeNext(new HttpResponseFunc<InviteRecordEntity>())
                 .compose(getView().<InviteRecordEntity>bindUntilEvent(ActivityEvent.PAUSE))
                 .subscribe(new Subscriber<InviteRecordEntity>() {
                     @Override
                     public void onCompleted() {
                     }

                     @Override
                     public void onError(Throwable e) {
                         getView().finishRefresh();
                         if (e instanceof ApiException){
                             getView().showMessage(((ApiException) e).message);
                         }
                     }

                     @Override
                     public void onNext(InviteRecordEntity inviteRecordEntity) {
                         getView().finishRefresh();
                         getView().getDataListSuccess(inviteRecordEntity);
                     }
                 });

    }
}
