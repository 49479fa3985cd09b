/*
 * Loads the user's bonus list for a tender amount and a borrow id into IBonusChooseActivity. The
 * request adds status "0", tenderMoney and borrowId to the common map, runs on IO, reports on the
 * main thread and is unsubscribed when the activity pauses. Both success and error end the
 * refresh; only ApiException errors also show a message.
 */
package com.quararo.presenter;

import com.quararo.Service.RxService;
import com.quararo.Service.UserService;
import com.quararo.m.ApiException;
import com.quararo.m.G;
import com.quararo.m.HttpResponseFunc;
import com.quararo.m.ServerResponseFunc;
import com.quararo.m.respEntity.MyBonus;
import com.quararo.v.view_interface.IBonusChooseActivity;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 优惠券和加息卷
 */
public class BonusChoosesPresenter extends BaseActivityPresenter<IBonusChooseActivity> {
    /**
     * tenderMoney and borrowId are sent as given, with no parsing or validation here.
     */
    public void getDataList(final String tenderMoney, final String borrowId) {
        HashMap<String, String> map = G.getCommonMap();
        // status is fixed at "0" for every call, so callers cannot choose another value through
        // this method.
        map.put("status", "0");
        map.put("tenderMoney", tenderMoney);
        map.put("borrowId", borrowId);

        RxService.createApi(UserService.class).getUserBonusList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<List<MyBonus>>())
                .onErrorResumeNext(new HttpResponseFunc<List<MyBonus>>())
                .compose(getView().<List<MyBonus>>bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new Subscriber<List<MyBonus>>() {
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
                    public void onNext(List<MyBonus> list) {
                        // Refresh is ended before the list is handed to the view, and an empty
                        // list is passed the same way as a full one.
                        getView().finishRefresh();
                        getView().getDataSuccess(list);
                    }
                });
    }
}
