/*
 * Fetches the user's bank card, passes it to the activity view, then keeps its card number and
 * bank name in SPUtils. The request runs on an io thread and its results arrive on the main
 * thread. The subscription is dropped when the activity pauses. The refresh ends on completion or
 * on error.
 */
package com.quararo.presenter;

import android.content.Context;

import com.quararo.Service.RxService;
import com.quararo.Service.UserService;
import com.quararo.m.ApiException;
import com.quararo.m.G;
import com.quararo.m.HttpResponseFunc;
import com.quararo.m.ServerResponseFunc;
import com.quararo.m.respEntity.UserBankCardInfo;
import com.quararo.v.view_interface.IUserBankCardInfoView;
import com.trello.rxlifecycle.ActivityEvent;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.SPUtils;

public class UserBankCardInfoPresenter extends BaseActivityPresenter<IUserBankCardInfoView> {
	public void getUserBankCardInfo(final Context context) {
		RxService.createApi(UserService.class)
				.getUserBankCardInfo(G.getCommonMap())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.map(new ServerResponseFunc<UserBankCardInfo>())
				.onErrorResumeNext(new HttpResponseFunc<UserBankCardInfo>())
				.compose(getView().<UserBankCardInfo>bindUntilEvent(ActivityEvent.PAUSE))
				.subscribe(new Subscriber<UserBankCardInfo>() {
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
					public void onNext(UserBankCardInfo userBankCardInfo) {
						// The view is told before the save runs, so inside getUserCardInfoSuccess
						// the stored cardNo and bankName still hold their earlier values.
						getView().getUserCardInfoSuccess(userBankCardInfo);
						saveBankInfo(context, userBankCardInfo);
					}
				});
	}

	/**
	 * Values are stored as returned under "cardNo" and "bankName", replacing any stored under
	 * those keys before.
	 */
	private void saveBankInfo(Context context, UserBankCardInfo cardInfo) {
		SPUtils.put(context, "cardNo", cardInfo.getCard_no());
		SPUtils.put(context, "bankName", cardInfo.getBank_name());
	}
}
