/*
 * Submits the new transaction password, its repetition and a code to complete the second stage,
 * then tells the view through setTransPassSuccess. Errors and successes both end the view's
 * refresh. The subscription ends when the activity pauses.
 */
package com.quararo.presenter;

import com.quararo.Service.RxService;
import com.quararo.Service.UserService;
import com.quararo.m.ApiException;
import com.quararo.m.G;
import com.quararo.m.HttpResponseFunc;
import com.quararo.m.ServerResponseAction;
import com.quararo.v.view_interface.ISetTransPwdActivity;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SetTransPresenterStep2 extends BaseActivityPresenter<ISetTransPwdActivity> {
	public void setTransPass(String passFirst, String passSecond, String code) {
		HashMap<String, String> param = G.getCommonMap();
		param.put("passwordPay", passFirst);
		param.put("re_passwordPay", passSecond);
		// The code travels under the key "opt". No local check is made that passFirst equals
		// passSecond.
		param.put("opt", code);
		RxService.createApi(UserService.class)
				.doChangeTransPassword2(param)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.map(new ServerResponseAction())
				.onErrorResumeNext(new HttpResponseFunc())
				.compose(getView().<String>bindUntilEvent(ActivityEvent.PAUSE))
				.subscribe(new Subscriber<String>() {
					@Override
					public void onCompleted() {
						getView().finishRefresh();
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
						// Together with onCompleted, a success calls finishRefresh twice, so the
						// view must accept repeated calls.
						getView().finishRefresh();
						getView().setTransPassSuccess();
					}
				});
	}
}
