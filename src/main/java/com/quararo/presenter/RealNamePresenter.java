/*
 * Submits a real-name verification with a name and an ID number for a view implementing
 * IRealNameActivity. Both values are added to G's common parameters under realname and idCard and
 * posted through doRealName. The String that ServerResponseAction yields is not used. Success ends
 * the refresh and calls realNameSuccess, and an ApiException shows the server's message.
 */
package com.quararo.presenter;

import com.quararo.Service.RxService;
import com.quararo.Service.UserService;
import com.quararo.m.ApiException;
import com.quararo.m.G;
import com.quararo.m.HttpResponseFunc;
import com.quararo.m.ServerResponseAction;
import com.quararo.v.view_interface.IRealNameActivity;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RealNamePresenter extends BaseActivityPresenter<IRealNameActivity> {

    public void performRealName(String realName, String idNo) {

        HashMap<String, String> paramMap = G.getCommonMap();
        // Unlike the nickname request, these values are added without URL encoding.
        paramMap.put("realname", realName);
        paramMap.put("idCard", idNo);

        RxService.createApi(UserService.class)
                .doRealName(paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseAction())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .compose(getView().<String>bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                        getView().finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Errors other than ApiException only end the refresh.
                        if (e instanceof ApiException) {
                            getView().showMessage(((ApiException) e).message);
                        }
                        getView().finishRefresh();
                    }

                    @Override
                    public void onNext(String s) {
                        getView().finishRefresh();
                        getView().realNameSuccess();
                    }
                });
    }
}
