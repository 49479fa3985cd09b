/*
 * Loads the signed-in user's base profile and then the account figures for a fragment, and stores
 * both locally. getUserInfo requests the base info; on success it hands the result to
 * G.saveUserBaseInfo and tells the view, and on completion it passes control back to the view
 * through its getUserAccountInfo. The account request writes its figures to SPUtils. Each request
 * runs on an io thread and delivers on the main thread, so the map step after observeOn also runs
 * there. Each request is dropped when the fragment pauses.
 */
package com.quararo.presenter;

import android.content.Context;

import com.quararo.Service.RxService;
import com.quararo.Service.UserService;
import com.quararo.m.ApiException;
import com.quararo.m.G;
import com.quararo.m.HttpResponseFunc;
import com.quararo.m.ServerResponseFunc;
import com.quararo.m.respEntity.UserAccountInfo;
import com.quararo.m.respEntity.UserBaseInfo;
import com.quararo.v.view_interface.ILoginView;
import com.quararo.v.view_interface.ISelfCenterFragment;
import com.trello.rxlifecycle.FragmentEvent;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.SPUtils;

public class SelfCenterPresenter extends BaseFragmentPresenter<ISelfCenterFragment> {
	/**
	 * The context passed here must also implement ILoginView, because onError casts it to start a
	 * re-login; any other context would throw ClassCastException there.
	 */
	public void getUserInfo(final Context context) {
		RxService.createApi(UserService.class)
				.getUserBaseInfo(G.getCommonMap())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.map(new ServerResponseFunc<UserBaseInfo>())
				.onErrorResumeNext(new HttpResponseFunc<UserBaseInfo>())
				.compose(getView().<UserBaseInfo>bindUntilEvent(FragmentEvent.PAUSE))
				.subscribe(new Subscriber<UserBaseInfo>() {
					@Override
					public void onCompleted() {
						// Reached only after a successful stream, since a failure goes to onError
						// instead; the account request therefore follows only when base info
						// loaded.
						getView().getUserAccountInfo();
					}

					@Override
					public void onError(Throwable e) {
						if(e instanceof ApiException) {
							ApiException apiException = (ApiException) e;
							getView().showMessage(apiException.message);
						}
						// 出错时用已保存的账号信息重新登录
						LoginPresenter loginPresenter = new LoginPresenter();
						// Runs for every error, not only ApiException. Values not yet saved
						// default to the empty string, so absent credentials are sent as empty
						// strings.
						loginPresenter.attachView((ILoginView) context);
						loginPresenter.goLogin(context, (String)SPUtils.get(context
								, "phone", "")
								, (String)SPUtils.get(context, "password", ""),
								(String)SPUtils.get(context, "pushRegId", ""));
						getView().finishRefresh();
					}

					@Override
					public void onNext(UserBaseInfo userInfo) {
						// Called before getUserInfoSuccess, so whatever G.saveUserBaseInfo records
						// is already in place when the view reacts.
						G.saveUserBaseInfo(userInfo, context);
						getView().getUserInfoSuccess();
					}
				});
	}

	public void getUserAccountInfo(final Context context) {
		RxService.createApi(UserService.class)
				.getUserAccountInfo(G.getCommonMap())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.map(new ServerResponseFunc<UserAccountInfo>())
				.onErrorResumeNext(new HttpResponseFunc<UserAccountInfo>())
				.compose(getView().<UserAccountInfo>bindUntilEvent(FragmentEvent.PAUSE))
				.subscribe(new Subscriber<UserAccountInfo>() {
					@Override
					public void onCompleted() {
						// On success the refresh that began with getUserInfo ends here, after
						// onNext has stored the figures.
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
					public void onNext(UserAccountInfo userAccount) {
						saveUserAccountInfo(userAccount, context);
						getView().getUserAccountSuccess();
					}
				});
	}

	/**
	 * Each value is turned into text by concatenation: for example, a double 1200.5 is stored as
	 * "1200.5", and a null object reference would be stored as "null".
	 */
	private void saveUserAccountInfo(UserAccountInfo userAccount, Context context) {
		SPUtils.put(context, "accountUsable", "" + userAccount.getUsable_money());
		SPUtils.put(context, "accountTotal", "" + userAccount.getTotal_money());
		SPUtils.put(context, "interestYesterday", "" + userAccount.getSum_daily_interest());
		SPUtils.put(context, "currInterest", "" + userAccount.getMyinterest());
	}
}
