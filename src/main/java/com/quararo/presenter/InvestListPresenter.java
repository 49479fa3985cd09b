/*
 * Runs the same type-filtered LoanService list request as InvestListDonePresenter, but for a
 * fragment. Binding lasts until the fragment's DESTROY rather than PAUSE, so a reply still reaches
 * the view while the fragment is paused. Success ends the refresh and then passes the list to
 * getDataSuccess. Failure ends the refresh and shows only ApiException messages.
 */
package com.quararo.presenter;

import com.quararo.Service.LoanService;
import com.quararo.Service.RxService;
import com.quararo.m.ApiException;
import com.quararo.m.G;
import com.quararo.m.HttpResponseFunc;
import com.quararo.m.ServerResponseFunc;
import com.quararo.m.respEntity.LoanList;
import com.quararo.v.view_interface.IInvestListFragment;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InvestListPresenter extends BaseFragmentPresenter<IInvestListFragment> {

    public void getDataList(String type) {

        HashMap<String,String> map = G.getCommonMap();
        map.put("type",type);

        RxService.createApi(LoanService.class)
                 .getLoanList(map)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .map(new ServerResponseFunc<List<LoanList>>())
                 .onErrorResumeNext(new HttpResponseFunc<List<LoanList>>())
                 .compose(getView().<List<LoanList>>bindUntilEvent(FragmentEvent.DESTROY))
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
                         getView().getDataSuccess(loanList);
                     }
                 });
    }
}
