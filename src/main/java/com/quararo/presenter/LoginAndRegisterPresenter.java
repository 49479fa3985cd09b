/*
 * Drives the first step of a phone login and the first step of a WeChat login for an
 * ILoginAndRegisterView. Each method builds its parameters from G.getCommonMap() and calls a
 * UserService endpoint created by RxService. The request runs on an IO thread and its result is
 * delivered on the main thread. The response code picks the next screen: code 0 and code 1 lead to
 * different view callbacks, and any other code reports the server message.
 */
package com.quararo.presenter;

import android.content.Context;

import com.quararo.Service.RxService;
import com.quararo.Service.UserService;
import com.quararo.m.BaseResponseEntity;
import com.quararo.m.G;
import com.quararo.m.respEntity.UserBaseInfo;
import com.quararo.v.view_interface.ILoginAndRegisterView;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginAndRegisterPresenter extends BaseActivityPresenter<ILoginAndRegisterView> {

    /**
     * 登录或注册
     */
    public void onPerformLogin(String telephone) {
        HashMap<String, String> params = G.getCommonMap();
        params.put("telephone", telephone);

        // The request runs on Schedulers.io() and the callbacks run on the Android main thread.
        // bindUntilEvent(PAUSE) stops delivery once the activity pauses, so no view callback
        // arrives after that.
        RxService.createApi(UserService.class)
            .doUserLoginStep1(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(getView().bindUntilEvent(ActivityEvent.PAUSE))
            .subscribe(new Subscriber<BaseResponseEntity>() {
                @Override
                public void onCompleted() {
                    getView().requestComplete();
                }

                @Override
                public void onError(Throwable e) {
                    getView().loginAndRegisterFailed("请求错误");
                    getView().requestComplete();
                }

                @Override
                public void onNext(BaseResponseEntity baseResponseEntity) {
                    // requestComplete is called here before branching, and onCompleted calls it
                    // again after this single response, so on success it runs twice.
                    getView().requestComplete();
                    // Example: code 0 opens the password step and code 1 opens registration. Code
                    // 2 shows the server's msg through loginAndRegisterFailed.
                    if (baseResponseEntity.getCode() == 0) {
                        getView().loginToPassWord();
                    } else if (baseResponseEntity.getCode() == 1) {
                        getView().loginToRegister();
                    } else {
                        getView().loginAndRegisterFailed(baseResponseEntity.getMsg());
                    }
                }
            });
    }


    /**
     * Sends the WeChat openid together with regId. The context parameter is used only to save the
     * returned user info when the account is already bound.
     */
    public void onPerformWeChatLogin(final Context context, String openid, String regId) {
        HashMap<String, String> params = G.getCommonMap();
        params.put("openid", openid);
        params.put("regId", regId);

        RxService.createApi(UserService.class)
            .doWechatLoginStep1(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(getView().bindUntilEvent(ActivityEvent.PAUSE))
            .subscribe(new Subscriber<BaseResponseEntity<UserBaseInfo>>() {
                @Override
                public void onCompleted() {
                    getView().requestComplete();
                }

                @Override
                public void onError(Throwable e) {
                    getView().loginAndRegisterFailed("请求错误");
                    getView().requestComplete();
                }

                @Override
                public void onNext(BaseResponseEntity<UserBaseInfo> baseResponseEntity) {
                    getView().requestComplete();
                    // Only code 0 leads to saving data: its UserBaseInfo is stored through
                    // G.saveUserBaseInfo before the view is told the account is bound. Code 1
                    // means no binding. Other codes go to showMessage rather than
                    // loginAndRegisterFailed.
                    if (baseResponseEntity.getCode() == 0) {
                        //绑定微信
                        G.saveUserBaseInfo(baseResponseEntity.getData(), context);
                        getView().loginWechatBind();

                    } else if (baseResponseEntity.getCode() == 1) {
                        getView().loginWechatUnBind();

                    } else {
                        getView().showMessage(baseResponseEntity.getMsg());
                    }
                }
            });
    }
}
