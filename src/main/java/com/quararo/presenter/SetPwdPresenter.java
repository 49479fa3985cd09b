/*
 * Changes the login password by sending the old password plus the new one twice. On success it
 * stores the new password in SPUtils under "password", shows a message and calls
 * setPasswordSuccess. The request runs on an io thread, delivers on the main thread and is dropped
 * when the activity pauses.
 */
package com.quararo.presenter;

import android.content.Context;

import com.quararo.Service.RxService;
import com.quararo.Service.UserService;
import com.quararo.m.ApiException;
import com.quararo.m.G;
import com.quararo.m.HttpResponseFunc;
import com.quararo.m.ServerResponseAction;
import com.quararo.v.view_interface.ISetPwdActivity;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.SPUtils;

public class SetPwdPresenter extends BaseActivityPresenter<ISetPwdActivity> {
	public void setPwd(final Context context, String oldPass, final String newPass, String repeatPass) {
		HashMap<String, String> param = G.getCommonMap();
		param.put("password", oldPass);
		param.put("new_password", newPass);
		// No local comparison is made between newPass and repeatPass; both are sent exactly as
		// given.
		param.put("new_password2", repeatPass);
		RxService.createApi(UserService.class)
				.doChangePassword(param)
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
						if(e instanceof ApiException) {
							ApiException apiException = (ApiException) e;
							getView().showMessage(apiException.message);
						}
						getView().finishRefresh();
					}

					@Override
					public void onNext(String s) {
						getView().finishRefresh();
						// Written only on success, so a rejected change leaves the previously
						// saved password in place. SelfCenterPresenter reads this same key when it
						// re-logs in.
						SPUtils.put(context, "password", newPass);
						getView().showMessage("密码修改成功!");
						getView().setPasswordSuccess();
					}
				});
	}
}
