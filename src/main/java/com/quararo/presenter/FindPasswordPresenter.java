/*
 * Handles a forgotten password: it requests a verification code, submits a reset and then logs in.
 * startFindPWD needs the code that sendVcode requests. On success, startFindPWD stores the
 * password locally and chains into goLogin with the same phone and password. goLogin saves the
 * returned user info through G. Every request runs on IO, calls back on the main thread, is
 * dropped when the activity pauses, and calls requestComplete on both success and failure.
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
import com.quararo.v.view_interface.IFindPasswordActivity;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.SPUtils;

public class FindPasswordPresenter extends BaseActivityPresenter<IFindPasswordActivity> {
    /**
     * Arguments go into the map unchanged. The callback holds context, telephone and password so
     * that, once the server accepts the reset, it can save the password and start the login.
     */
    public void startFindPWD(final Context context, final String telephone,final String password, final String code) {
        HashMap<String, String> map = G.getCommonMap();
        map.put("telephone", telephone);
        map.put("password", password);
        map.put("code", code);

        RxService.createApi(UserService.class).doFindPassword(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseAction())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .compose(getView().<String>bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        // On success requestComplete runs in onNext and again here, so the view
                        // receives it twice.
                        getView().requestComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only ApiException shows a message; every error ends the request state
                        // afterward.
                        if (e instanceof ApiException) {
                            getView().showMessage(((ApiException) e).message);
                        }
                        getView().requestComplete();
                    }

                    @Override
                    public void onNext(String s) {
                        // findPWDSuccess is reported before the password is saved and the login
                        // starts. The login result arrives later through loginSuccess or
                        // loginFailed.
                        getView().requestComplete();
                        getView().findPWDSuccess();

                        // The new password is stored under the key "password" through SPUtils with
                        // the same context.
                        SPUtils.put(context,"password", password);

                        // Starts a second request, also bound to PAUSE. If the activity pauses
                        // right after the reset succeeds, the login is dropped and neither
                        // loginSuccess nor loginFailed is called.
                        goLogin(context,telephone,password);
                    }
                });

    }

    /**
     * Requests a verification code for the phone number. Every such request from this presenter
     * adds the fixed "forgetname" entry next to the telephone.
     */
    public void sendVcode(String telephone) {
        HashMap<String, String> map = G.getCommonMap();
        map.put("telephone", telephone);
        map.put("forgetname", "aaa");
        RxService.createApi(UserService.class).getMessageCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseAction())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .compose(getView().<String>bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        getView().requestComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only ApiException shows a message, and requestComplete always follows.
                        if (e instanceof ApiException) {
                            getView().showMessage(((ApiException) e).message);
                        }
                        getView().requestComplete();
                    }

                    @Override
                    public void onNext(String s) {
                        // sendMessageCodeSuccess follows requestComplete, and onCompleted then
                        // calls requestComplete a second time.
                        getView().requestComplete();
                        getView().sendMessageCodeSuccess();
                    }
                });
    }


    /**
     * Logs in with phone and password and saves the returned user info. It is public, so the view
     * can call it directly, and startFindPWD calls it after a successful reset.
     */
    public void goLogin(final Context context, final String telephone, final String password) {
        HashMap<String, String> map = G.getCommonMap();
        map.put("telephone", telephone);
        map.put("password", password);

        RxService.createApi(UserService.class).doUserLoginStep2(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<UserBaseInfo>())
                .onErrorResumeNext(new HttpResponseFunc<UserBaseInfo>())
                .compose(getView().<UserBaseInfo>bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new Subscriber<UserBaseInfo>() {
                    @Override
                    public void onCompleted() {
                        getView().requestComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An ApiException is reported as a failed login without showing its
                        // message. Other errors only end the request state, so loginFailed is not
                        // called for them.
                        if (e instanceof ApiException) {
                            getView().loginFailed();
                        }
                        getView().requestComplete();
                    }

                    @Override
                    public void onNext(UserBaseInfo userBaseInfo) {
                        // requestComplete and loginSuccess run before the user info is saved,
                        // unlike getUserStatus in the account settings presenter, which saves
                        // first.
                        getView().requestComplete();
                        getView().loginSuccess();

                        // Storage is updated through G with the captured context after the view
                        // has been told of success.
                        G.saveUserBaseInfo(userBaseInfo, context);
                    }
                });
    }
}
