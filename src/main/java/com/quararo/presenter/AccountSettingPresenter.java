/*
 * Loads the user's base info and uploads a profile photo, each as one network request whose result
 * goes to the IAccountSettingView. Both methods build the call through RxService and run it on the
 * IO scheduler. Callbacks arrive on the Android main thread, and the subscription is bound to the
 * activity so it is dropped on PAUSE. Only ApiException errors show a message; every error that
 * reaches the subscriber still ends the view's pending state.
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
import com.quararo.v.view_interface.IAccountSettingView;
import com.trello.rxlifecycle.ActivityEvent;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AccountSettingPresenter  extends BaseActivityPresenter<IAccountSettingView> {
    /**
     * Requests user info with the common parameter map. It saves the result through G with the
     * given context, then passes it to the view. The context is held by the callback until the
     * response arrives or the activity pauses.
     */
    public void getUserStatus(final Context context) {
        RxService.createApi(UserService.class)
                .getUserBaseInfo(G.getCommonMap())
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
                        // Only ApiException carries a message to show. Other throwables are not
                        // reported to the user, but the refresh state is still ended.
                        if (e instanceof ApiException) {
                            getView().showMessage(((ApiException) e).message);
                        }
                        getView().finishRefresh();
                    }

                    @Override
                    public void onNext(UserBaseInfo userBaseInfo) {
                        // Stored user info is updated before the view is told of the new data.
                        G.saveUserBaseInfo(userBaseInfo, context);
                        getView().getDataSuccess(userBaseInfo);
                    }
                });
    }
    /**
     * Uploads the photo content string and, on success, ends the upload state and notifies the
     * view. The content is also put under "litpic" into the map from G.getCommonMap(), but that
     * map is not passed to this request.
     */
    public void uploadPhoto(final String content) {
        G.getCommonMap().put("litpic", content);
        RxService.createApi(UserService.class)
                .doUploadPhoto(content)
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
                        if(e instanceof ApiException){
                            getView().showMessage(((ApiException) e).message);
                        }
                        getView().uploadPhotoFinish();
                    }

                    @Override
                    public void onNext(String s) {
                        // uploadPhotoFinish is called on both the success and error paths, so the
                        // upload state ends either way unless the subscription was dropped on
                        // pause.
                        getView().uploadPhotoFinish();
                        getView().uploadSuccess();
                        getView().showMessage("头像上传成功");
                    }
                });
    }

}
