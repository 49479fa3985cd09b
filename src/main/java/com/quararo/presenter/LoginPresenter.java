/*
 * Performs the password step of a phone login for an ILoginView. goLogin sends telephone, password
 * and regId to doUserLoginStep2, and ServerResponseFunc maps the reply to a UserBaseInfo. On
 * success the view is notified, then the password is written with SPUtils and the user info is
 * saved through G.
 */
package com.quararo.presenter;

import android.content.Context;

import com.quararo.Service.RxService;
import com.quararo.Service.UserService;
import com.quararo.m.ApiException;
import com.quararo.m.G;
import com.quararo.m.HttpResponseFunc;
import com.quararo.m.ServerResponseFunc;
import com.quararo.m.respEntity.UserBaseInfo;
import com.quararo.v.view_interface.ILoginView;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.SPUtils;

public class LoginPresenter extends BaseActivityPresenter<ILoginView> {

    public void goLogin(final Context context, final String telephone, final String password, String regId) {
        HashMap<String, String> params = G.getCommonMap();
        params.put("telephone", telephone);
        params.put("password", password);
        params.put("regId", regId);
        // onErrorResumeNext hands any error to HttpResponseFunc, which supplies the replacement
        // stream. The subscriber only reports errors that reach it as ApiException.
        RxService.createApi(UserService.class)
                .doUserLoginStep2(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<UserBaseInfo>())
                .onErrorResumeNext(new HttpResponseFunc<UserBaseInfo>())
                .compose(getView().<UserBaseInfo>bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new Subscriber<UserBaseInfo>() {
                    @Override
                    public void onCompleted() {
                        // loginCompleted runs only from onCompleted, so a request that ends in
                        // onError never triggers it.
                        getView().loginCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            getView().loginFailed(((ApiException) e).message);
                        }
                    }

                    @Override
                    public void onNext(UserBaseInfo userBaseInfo) {
                        // loginSuccess runs before the password and user info are written, so code
                        // inside loginSuccess cannot rely on them yet.
                        getView().loginSuccess();
                        //登录成功后 将密码保存
                        SPUtils.put(context, "password", password);
                        G.saveUserBaseInfo(userBaseInfo, context);
                    }

                });
    }
}
