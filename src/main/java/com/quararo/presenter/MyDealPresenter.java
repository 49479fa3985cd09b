/*
 * Fetches one page of the user's deal records for a fragment implementing IMyDealFragment. Unlike
 * the single-object presenters, it maps with ServerResponseListFunc, which yields a
 * ServerListEntity carrying both the page's data and totalPage, and the view receives both.
 * finishRefresh is called on completion, on error and after each page is delivered.
 */
package com.quararo.presenter;

import com.quararo.Service.RxService;
import com.quararo.Service.UserService;
import com.quararo.m.ApiException;
import com.quararo.m.G;
import com.quararo.m.HttpResponseFunc;
import com.quararo.m.ServerListEntity;
import com.quararo.m.ServerResponseListFunc;
import com.quararo.m.respEntity.MyDeal;
import com.quararo.v.view_interface.IMyDealFragment;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyDealPresenter extends BaseFragmentPresenter<IMyDealFragment> {

    public void getData(String type, String page) {

        HashMap<String, String> paramMap = G.getCommonMap();
        // type and page are caller-supplied strings added to G's common parameters with no checks
        // here.
        paramMap.put("type", type);
        paramMap.put("page", page);

        RxService.createApi(UserService.class)
                .getUserDealRecordList(paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseListFunc<List<MyDeal>>())
                .onErrorResumeNext(new HttpResponseFunc<ServerListEntity<List<MyDeal>>>())
                .compose(getView().<ServerListEntity<List<MyDeal>>>bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(new Subscriber<ServerListEntity<List<MyDeal>>>() {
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
                    public void onNext(ServerListEntity<List<MyDeal>> dealPage) {
                        // totalPage and the data list come from the same response and are passed
                        // in that order.
                        getView().getDataSuccess(dealPage.totalPage, dealPage.data);
                        getView().finishRefresh();
                    }
                });
    }


}
