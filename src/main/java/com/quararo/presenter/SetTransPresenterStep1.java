/*
 * Runs the first stage of setting a transaction password. sendVcode requests a message code for a
 * phone, and checkVcode submits a code the user entered. Both decode the reply with
 * ServerResponseAction into a String and report success through separate view callbacks. Both stop
 * the view's refresh on success or error. The two are independent requests that share no state in
 * this presenter.
 */
package com.quararo.presenter;

import com.quararo.Service.RxService;
import com.quararo.Service.UserService;
import com.quararo.m.ApiException;
import com.quararo.m.G;
import com.quararo.m.HttpResponseFunc;
import com.quararo.m.ServerResponseAction;
import com.quararo.v.view_interface.IFindTransPwdActivity;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SetTransPresenterStep1 extends BaseActivityPresenter<IFindTransPwdActivity> {
	public void sendVcode(String phone) {
		HashMap<String, String> param = G.getCommonMap();
		param.put("telephone", phone);
		// Sent with the fixed value "jymm" on every call; the phone number is the only field the
		// caller supplies.
		param.put("jymm", "jymm");
		RxService.createApi(UserService.class)
				.getMessageCode(param)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.map(new ServerResponseAction())
				.onErrorResumeNext(new HttpResponseFunc())
				.compose(getView().<String>bindUntilEvent(ActivityEvent.PAUSE))
				.subscribe(new Subscriber<String>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						// Refresh is stopped before any message, so every error ends it, whether
						// or not it is an ApiException.
						getView().finishRefresh();
						if(e instanceof ApiException) {
							ApiException apiException = (ApiException) e;
							getView().showMessage(apiException.message);
						}
					}

					@Override
					public void onNext(String s) {
						getView().finishRefresh();
						getView().sendMessageCodeSuccess();
					}
				});
	}

	public void checkVcode(String code) {
		HashMap<String, String> param = G.getCommonMap();
		// Only the code is added to the common parameters; nothing from sendVcode is carried over
		// in this presenter.
		param.put("code", code);
		RxService.createApi(UserService.class)
				.doChangeTransPassword1(param)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.map(new ServerResponseAction())
				.onErrorResumeNext(new HttpResponseFunc())
				.compose(getView().<String>bindUntilEvent(ActivityEvent.PAUSE))
				.subscribe(new Subscriber<String>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						getView().finishRefresh();
						if(e instanceof ApiException) {
							ApiException apiException = (ApiException) e;
							getView().showMessage(apiException.message);
						}
					}

					@Override
					public void onNext(String s) {
						getView().finishRefresh();
						getView().checkMessageCodeSuccess();
					}
				});
	}
}
