/*
 * Loads a loan item's detail for an activity and, separately, the user's base info, which is
 * passed to G.saveUserBaseInfo rather than shown. Both calls run on the IO scheduler, deliver on
 * the main thread and stop at PAUSE. The detail request ends the refresh in onCompleted after
 * success and reports ApiException failures through getDataFailed. The user-info request reports
 * them through showMessage.
 */
package com.quararo.presenter;

import android.content.Context;

import com.quararo.Service.LoanService;
import com.quararo.Service.RxService;
import com.quararo.Service.UserService;
import com.quararo.m.ApiException;
import com.quararo.m.G;
import com.quararo.m.HttpResponseFunc;
import com.quararo.m.ServerResponseFunc;
import com.quararo.m.respEntity.LoanItemDetail;
import com.quararo.m.respEntity.UserBaseInfo;
import com.quararo.v.view_interface.ILoanItemDetaiActivity;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoanItemDetailPresenter extends BaseActivityPresenter<ILoanItemDetaiActivity> {

    /**
     * The key is "borrow_id" with an underscore, unlike the "borrowId" key that InvestPresenter
     * sends. The name has to stay exactly as written here.
     */
    public void getData(String borrow_id) {

        HashMap<String,String> hashMap = G.getCommonMap();
        hashMap.put("borrow_id",borrow_id);
        RxService.createApi(LoanService.class)
                 .getLoanItemDtail(hashMap)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .map(new ServerResponseFunc<LoanItemDetail>())
                 .onErrorResumeNext(new HttpResponseFunc<LoanItemDetail>())
                 .compose(getView().<LoanItemDetail>bindUntilEvent(ActivityEvent.PAUSE))
                 .subscribe(new Subscriber<LoanItemDetail>() {
                     @Override
                     public void onCompleted() {
                        getView().finishRefresh();
                     }

                     @Override
                     public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            getView().getDataFailed(((ApiException) e).message);
                        }
                        getView().finishRefresh();
                     }

                     @Override
                     public void onNext(LoanItemDetail loanItemDetail) {

                        //请求成功
                        getView().getDataSuccess(loanItemDetail);
                     }
                 });

    }

    /**
     * context is final because the subscriber captures it for saving. On success this request only
     * saves the user info: it neither notifies the view nor ends the refresh, and only a failure
     * calls finishRefresh.
     */
    public void getUserInfo(final Context context) {

        RxService.createApi(UserService.class)
                 .getUserBaseInfo(G.getCommonMap())
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .map(new ServerResponseFunc<UserBaseInfo>())
                 .onErrorResumeNext(new HttpResponseFunc<UserBaseInfo>())
                 .compose(getView().<UserBaseInfo>bindUntilEvent(ActivityEvent.PAUSE))
                 .subscribe(new Subscriber<UserBaseInfo>() {
                     @Override
                     public void onCompleted() {

                     }

                     @Override
                     public void onError(Throwable e) {
                         if (e instanceof ApiException){
                            getView().showMessage(((ApiException) e).message);
                         }
                         getView().finishRefresh();
                     }
                     @Override
                     public void onNext(UserBaseInfo userInfo) {
                         G.saveUserBaseInfo(userInfo,context);
                     }
                 });

    }
}
