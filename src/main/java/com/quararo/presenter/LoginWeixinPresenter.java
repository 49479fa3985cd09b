/*
 * Checks whether a phone number is already known before it is linked to a WeChat openid, for an
 * ILoginWeixinActivity. onPerformLogin sends telephone and openid to doUserLoginStep1. It reads
 * the raw BaseResponseEntity code itself, with no ServerResponseFunc step, so server-side failure
 * codes arrive in onNext rather than onError.
 */
package com.quararo.presenter;

import android.content.Context;

import com.quararo.Service.RxService;
import com.quararo.Service.UserService;
import com.quararo.m.BaseResponseEntity;
import com.quararo.m.G;
import com.quararo.v.view_interface.ILoginWeixinActivity;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginWeixinPresenter extends BaseActivityPresenter<ILoginWeixinActivity> {

    public void onPerformLogin(Context context, String telephone, String openid) {
        HashMap<String, String> params = G.getCommonMap();
        params.put("telephone", telephone);
        params.put("openid", openid);
        // Runs on an IO thread and delivers on the main thread. bindUntilEvent(PAUSE) drops the
        // reply if the activity pauses first.
        RxService.createApi(UserService.class)
            .doUserLoginStep1(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(getView().bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new Subscriber<BaseResponseEntity>() {
                    @Override
                    public void onCompleted() {
                        getView().finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error from the request shows one fixed text through requestFailed,
                        // whatever the exception type.
                        getView().requestFailed("请求错误");
                        getView().finishRefresh();
                    }

                    @Override
                    public void onNext(BaseResponseEntity baseResponseEntity) {
                        // Example: code 0 moves to the contact step and code 1 moves to
                        // registration. Any other code, such as 5, shows the server msg.
                        // finishRefresh for these cases comes from onCompleted.
                        if (baseResponseEntity.getCode() == 0) {
                            getView().goContact();
                        } else if (baseResponseEntity.getCode() == 1) {
                            getView().goRegister();
                        } else {
                            getView().showMessage(baseResponseEntity.getMsg());
                        }
                    }
                });
    }
}
