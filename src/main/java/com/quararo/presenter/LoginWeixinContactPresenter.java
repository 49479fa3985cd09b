/*
 * Links a WeChat identity to a phone account for an ILoginWeixinContactActivity, in one of two
 * ways. onPerformContact sends telephone, password, the WeChat profile and regId to
 * doUserLoginStep2, then saves the returned UserBaseInfo through G. onPerformWeChatBind sends
 * password and the WeChat profile, with no telephone, to doBindWeixin and only needs a success
 * signal. Both call contactSuccess on success and showMessage for ApiException errors. Each of
 * their callbacks calls finishRefresh.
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
import com.quararo.v.view_interface.ILoginWeixinContactActivity;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginWeixinContactPresenter extends BaseActivityPresenter<ILoginWeixinContactActivity> {

    public void onPerformContact(final Context context, final String telephone, final String password,
                                 String openid, String nickname, String headimgurl, String regId) {
        HashMap<String, String> params = G.getCommonMap();
        params.put("telephone", telephone);
        params.put("password", password);
        params.put("nickname", nickname);
        params.put("headimgurl", headimgurl);
        params.put("openid", openid);
        params.put("regId", regId);

        // ServerResponseFunc<UserBaseInfo> extracts the user data so onNext can save it. Its type
        // must match HttpResponseFunc, the lifecycle binding and the subscriber.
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
                        getView().finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Here the message is shown before finishRefresh. An error that is not an
                        // ApiException only ends the refresh.
                        if (e instanceof ApiException) {
                            getView().showMessage(((ApiException) e).message);
                        }
                        getView().finishRefresh();
                    }

                    @Override
                    public void onNext(UserBaseInfo userBaseInfo) {
                        // finishRefresh runs here and again from onCompleted, so on success it is
                        // called twice. contactSuccess is called before G.saveUserBaseInfo stores
                        // the user.
                        getView().finishRefresh();
                        getView().contactSuccess();
                        G.saveUserBaseInfo(userBaseInfo, context);
                    }
                });
    }

    /**
     * Binds using password and the WeChat profile only. ServerResponseAction reduces the reply to
     * a String, and nothing is saved here on success.
     */
    public void onPerformWeChatBind(final Context context, String openid, String nickname,
                                    String headimgurl, String password) {
        HashMap<String, String> params = G.getCommonMap();
        params.put("password", password);
        params.put("openid", openid);
        params.put("nickname", nickname);
        params.put("headimgurl", headimgurl);

        RxService.createApi(UserService.class).doBindWeixin(params)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
                        getView().finishRefresh();
                        if (e instanceof ApiException) {
                            getView().showMessage(((ApiException) e).message);
                        }
                    }

                    @Override
                    public void onNext(String string) {
                        getView().finishRefresh();
                        getView().contactSuccess();
                    }
                });
    }
}
