/*
 * Loads a loan list filtered by a type value for an activity and passes it to the view. The
 * LoanService call runs on the IO scheduler, is delivered on the main thread and stops at PAUSE.
 * Success and failure both end the refresh, and only ApiException failures show a message.
 */
package com.quararo.presenter;

import com.quararo.Service.LoanService;
import com.quararo.Service.RxService;
import com.quararo.m.ApiException;
import com.quararo.m.G;
import com.quararo.m.HttpResponseFunc;
import com.quararo.m.ServerResponseFunc;
import com.quararo.m.respEntity.LoanList;
import com.quararo.v.view_interface.IInvestListDoneActivity;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InvestListDonePresenter extends BaseActivityPresenter<IInvestListDoneActivity> {

    /**
     * type goes out unchanged under "type" along with the common parameters. The list is unpaged:
     * no page parameter is sent and the reply carries no page count.
     */
    public void getDataList(String type) {

        HashMap<String,String> map = G.getCommonMap();
        map.put("type",type);
        RxService.createApi(LoanService.class)
                 .getLoanList(map)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .map(new ServerResponseFunc<List<LoanList>>())
                 .onErrorResumeNext(new HttpResponseFunc<List<LoanList>>())
                 .compose(getView().<List<LoanList>>bindUntilEvent(ActivityEvent.PAUSE))
                 .subscribe(new Subscriber<List<LoanList>>() {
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
                     public void onNext(List<LoanList> loanList) {
                        getView().finishRefresh();
                        getView().getDataListSuccess(loanList);
                     }
                 });
    }



}
