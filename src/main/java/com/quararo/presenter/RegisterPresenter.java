/*
 * Runs the registration flow for a view implementing IRegisterActivity. sendVcode requests an SMS
 * code for a phone number and a captcha value, and goRegister submits the registration. A
 * successful registration chains straight into goLogin with the same telephone and password, so no
 * separate login step is needed. goLogin stores the password through SPUtils and saves the
 * returned UserBaseInfo through G, and it reports login failures with loginFailed rather than a
 * message.
 */
package com.quararo.presenter;

import android.content.Context;

import com.quararo.Service.RxService;
import com.quararo.Service.UserService;
import com.quararo.m.ApiException;
import com.quararo.m.G;
import com.quararo.m.HttpResponseFunc;
import com.quararo.m.ServerResponseAction;
import com.quararo.m.ServerResponseFunc;
import com.quararo.m.respEntity.UserBaseInfo;
import com.quararo.v.view_interface.IRegisterActivity;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.SPUtils;

public class RegisterPresenter extends BaseActivityPresenter<IRegisterActivity> {

    public void sendVcode(String phone, String captcha) {
        HashMap<String, String> paramMap = G.getCommonMap();
        paramMap.put("telephone", phone);
        // The captcha is sent under the key signKey, next to the telephone number.
        paramMap.put("signKey", captcha);

        RxService.createApi(UserService.class)
                .getMessageCode(paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseAction())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .compose(getView().<String>bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            getView().showMessage(((ApiException) e).message);
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        // The success text is fixed and shown before getMessageCodeSuccess; the
                        // String from the server is ignored.
                        getView().showMessage("验证码发送成功!");
                        getView().getMessageCodeSuccess();
                    }
                });
    }

    /**
     * context, telephone and password are final because the Subscriber passes them to goLogin
     * after registration succeeds. smsCode, referrer and inviteCode are only used to build this
     * request.
     */
    public void goRegister(final Context context, final String telephone, final String password, String smsCode, String referrer, String inviteCode) {

        HashMap<String, String> paramMap = G.getCommonMap();
        paramMap.put("telephone", telephone);
        paramMap.put("password", password);
        paramMap.put("code", smsCode);
        paramMap.put("referee", referrer);
        // referrer goes under the key referee and inviteCode under channel; none of the five
        // values is URL-encoded.
        paramMap.put("channel", inviteCode);

        RxService.createApi(UserService.class)
                .doUserRegister(paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseAction())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .compose(getView().<String>bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            getView().showMessage(((ApiException) e).message);
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        // Login starts only after registration succeeds and reuses the same
                        // telephone and password. Registration itself sends no success callback to
                        // the view.
                        goLogin(context, telephone, password);
                    }
                });
    }

    /**
     * The parameters are final so the Subscriber can store the password and user info after a
     * successful login.
     */
    public void goLogin(final Context context, final String telephone, final String password) {

        HashMap<String, String> paramMap = G.getCommonMap();
        paramMap.put("telephone", telephone);
        paramMap.put("password", password);

        RxService.createApi(UserService.class)
                .doUserLoginStep2(paramMap)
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
                        // Only an ApiException triggers loginFailed; other errors produce no view
                        // callback.
                        if (e instanceof ApiException) {
                            getView().loginFailed();
                        }
                    }

                    @Override
                    public void onNext(UserBaseInfo userBaseInfo) {
                        // loginSuccess runs before the password and user info are saved, in this
                        // order on the main thread, so code that loginSuccess runs synchronously
                        // cannot rely on those stored values yet.
                        getView().loginSuccess();
                        SPUtils.put(context, "password", password);
                        G.saveUserBaseInfo(userBaseInfo, context);
                    }
                });
    }
}
