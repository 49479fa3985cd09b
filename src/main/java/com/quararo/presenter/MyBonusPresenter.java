/*
 * Requests the user's bonus list filtered by a status value and delivers it to a fragment
 * implementing IMyBonusFragment. The binding uses FragmentEvent.PAUSE, so the subscription follows
 * the fragment's lifecycle rather than an activity's. The refresh is finished in onNext and
 * onError, while onCompleted does nothing.
 */
package com.quararo.presenter;

import android.content.Context;

import com.quararo.Service.RxService;
import com.quararo.Service.UserService;
import com.quararo.m.ApiException;
import com.quararo.m.G;
import com.quararo.m.HttpResponseFunc;
import com.quararo.m.ServerResponseFunc;
import com.quararo.m.respEntity.MyBonus;
import com.quararo.v.view_interface.IMyBonusFragment;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyBonusPresenter extends BaseFragmentPresenter<IMyBonusFragment> {

    public void getData(Context context,String status) {
        // The status argument is added to G's common parameters under the key status and sent
        // unchanged.
        HashMap<String, String> paramMap = G.getCommonMap();
        paramMap.put("status",status);
        RxService.createApi(UserService.class)
                .getUserBonusList(paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<List<MyBonus>>())
                .onErrorResumeNext(new HttpResponseFunc<List<MyBonus>>())
                .compose(getView().<List<MyBonus>>bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(new Subscriber<List<MyBonus>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // finishRefresh runs before the message check, so it is called whether or
                        // not a message is shown.
                        getView().finishRefresh();
                        if (e instanceof ApiException) {
                            getView().showMessage(((ApiException) e).message);
                        }
                    }

                    @Override
                    public void onNext(List<MyBonus> myBonuses) {
                        // Refresh is ended before the list is handed over, so the view's data
                        // update comes after the refresh call.
                        getView().finishRefresh();
                        getView().getDataSuccess(myBonuses);
                    }
                });
    }


}
