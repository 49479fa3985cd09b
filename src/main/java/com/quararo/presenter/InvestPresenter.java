/*
 * Backs an invest activity with two requests for a given borrow: the pre-invest account data, of
 * which only the usable money is passed on, and the interest for a tender amount. Both run on the
 * IO scheduler, deliver on the main thread and stop at PAUSE. Both report ApiException failures
 * through getPreDataFailed rather than a general message. The interest request keeps its
 * subscription in a field so that a newer amount cancels the older request.
 */
package com.quararo.presenter;

import com.quararo.Service.LoanService;
import com.quararo.Service.RxService;
import com.quararo.m.ApiException;
import com.quararo.m.G;
import com.quararo.m.HttpResponseFunc;
import com.quararo.m.ServerResponseFunc;
import com.quararo.m.respEntity.InvestUserAccount;
import com.quararo.m.respEntity.LoanInterest;
import com.quararo.v.view_interface.IInvestActivity;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.HashMap;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InvestPresenter extends BaseActivityPresenter<IInvestActivity> {
    /**
     * Holds the latest interest request and stays null until getInterest first runs. In RxJava,
     * unsubscribing a subscription that has already ended or was ended at PAUSE does nothing, so
     * the old reference needs no clearing.
     */
    private Subscription interestSubscription;

    public void getUserData(String borrowId) {
        HashMap<String,String> hashMap = G.getCommonMap();
        hashMap.put("borrowId",borrowId);
        RxService.createApi(LoanService.class)
                 .getLoanPreInvest(hashMap)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .map(new ServerResponseFunc<InvestUserAccount>())
                 .onErrorResumeNext(new HttpResponseFunc<InvestUserAccount>())
                 .compose(getView().<InvestUserAccount>bindUntilEvent(ActivityEvent.PAUSE))
                 .subscribe(new Subscriber<InvestUserAccount>() {
                     @Override
                     public void onCompleted() {
                     }

                     @Override
                     public void onError(Throwable e) {
                         getView().finishRefresh();
                         if (e instanceof ApiException){
                             getView().getPreDataFailed(((ApiException) e).message);
                         }
                     }

                     @Override
                     public void onNext(InvestUserAccount investUserAccount) {
                         getView().finishRefresh();
                         // Only getMoneyUsable reaches the view; no other field of
                         // InvestUserAccount is used here.
                         getView().getDataSuccess(investUserAccount.getMoneyUsable());

                     }
                 });
    }


    /**
     * tenderMoney is sent as the exact string given, together with borrowId and the common
     * parameters. Its failures go to the same getPreDataFailed as getUserData's, so the view
     * receives no sign of which request failed.
     */
    public void getInterest(String borrowId, String tenderMoney) {

        HashMap<String,String> hashMap = G.getCommonMap();
        hashMap.put("borrowId",borrowId);
        hashMap.put("tenderMoney",tenderMoney);
        // an earlier amount's answer may come back last: only the latest amount's is shown
        if (interestSubscription != null) {
            interestSubscription.unsubscribe();
        }
        // The old subscription is cancelled before the new one is stored, so within this presenter
        // at most one interest request is live at a time.
        interestSubscription = RxService.createApi(LoanService.class)
                 .getLoanInterest(hashMap)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .map(new ServerResponseFunc<LoanInterest>())
                 .onErrorResumeNext(new HttpResponseFunc<LoanInterest>())
                 .compose(getView().<LoanInterest>bindUntilEvent(ActivityEvent.PAUSE))
                 .subscribe(new Subscriber<LoanInterest>() {
                     @Override
                     public void onCompleted() {
                     }

                     @Override
                     public void onError(Throwable e) {
                         getView().finishRefresh();
                         if (e instanceof ApiException){
                             getView().getPreDataFailed(((ApiException) e).message);
                         }
                     }

                     @Override
                     public void onNext(LoanInterest loanInterest) {
                         getView().finishRefresh();
                         getView().getInterestSuccess(loanInterest);

                     }
                 });
    }
}
