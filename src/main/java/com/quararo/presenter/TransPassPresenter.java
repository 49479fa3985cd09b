/*
 * Drives the payment steps of a transaction-password entry screen. It fetches recharge data for an
 * amount, requests a withdrawal, and makes two investment calls on LoanService that build the same
 * parameter set. Calls that return data decode it as RechargeInfo, while action calls yield a
 * String. Each subscription runs on an io thread, delivers on the main thread and is dropped when
 * the activity pauses. None of the onCompleted handlers does any work, so refresh ends only where
 * an onNext or onError calls finishRefresh.
 */
package com.quararo.presenter;

import com.quararo.Service.LoanService;
import com.quararo.Service.RxService;
import com.quararo.Service.UserService;
import com.quararo.m.ApiException;
import com.quararo.m.G;
import com.quararo.m.HttpResponseFunc;
import com.quararo.m.ServerResponseAction;
import com.quararo.m.ServerResponseFunc;
import com.quararo.m.respEntity.RechargeInfo;
import com.quararo.v.view_interface.ITransPassInputActivity;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TransPassPresenter extends BaseActivityPresenter<ITransPassInputActivity> {
	public void getRechargeData(String rechargeMoney) {
		HashMap<String, String> param = G.getCommonMap();
		param.put("money", rechargeMoney);
		// The source is always "app", as it is in both investment requests.
		param.put("source", "app");
		RxService.createApi(UserService.class)
				.getRechargeData(param)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.map(new ServerResponseFunc<RechargeInfo>())
				.onErrorResumeNext(new HttpResponseFunc<RechargeInfo>())
				.compose(getView().<RechargeInfo>bindUntilEvent(ActivityEvent.PAUSE))
				.subscribe(new Subscriber<RechargeInfo>() {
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
					public void onNext(RechargeInfo rechargeInfo) {
						// Success leaves the refresh running; here, as in performWithdraw, only
						// the error path calls finishRefresh.
						getView().getRechargeDataSuccess(rechargeInfo);
					}
				});
	}

	public void performWithdraw(String bankId, String withdrawMoney, String passWord) {
		HashMap<String, String> param = G.getCommonMap();
		// The bank id is sent under the key "city_id"; the amount and the transaction password go
		// in as given.
		param.put("city_id", bankId);
		param.put("money", withdrawMoney);
		param.put("pay_password", passWord);
		RxService.createApi(UserService.class)
				.doWithDraw(param)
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
						// Any refresh still running stays so unless performWithDrawSuccess ends
						// it.
						getView().performWithDrawSuccess();
					}
				});
	}

	public void getInvestData(String borrowId, String password, String money, String hongbaoId,
							  String orderNum) {
		// getInvestData and getInvestData2 build identical maps; they differ only in the endpoint
		// called and in how the reply is decoded.
		HashMap<String, String> param = G.getCommonMap();
		param.put("borrowId", borrowId);
		param.put("payPassword", password);
		param.put("tenderMoney", money);
		// hongbaoId is put as given, so a null id is stored in the map as null.
		param.put("hongbaoId", hongbaoId);
		param.put("source", "app");
		param.put("orderid", orderNum);
		RxService.createApi(LoanService.class)
				.getLoanInvestData(param)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.map(new ServerResponseFunc<RechargeInfo>())
				.onErrorResumeNext(new HttpResponseFunc<RechargeInfo>())
				.compose(getView().<RechargeInfo>bindUntilEvent(ActivityEvent.PAUSE))
				.subscribe(new Subscriber<RechargeInfo>() {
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
					public void onNext(RechargeInfo rechargeInfo) {
						getView().finishRefresh();
						// finishRefresh comes first, so the view leaves its refresh state before
						// it handles the investment data.
						getView().getInvestDataSuccess(rechargeInfo);
					}
				});
	}

	public void getInvestData2(String borrowId, String password, String money, String hongbaoId,
							  String orderNum) {
		HashMap<String, String> param = G.getCommonMap();
		param.put("borrowId", borrowId);
		param.put("payPassword", password);
		param.put("tenderMoney", money);
		param.put("hongbaoId", hongbaoId);
		param.put("source", "app");
		param.put("orderid", orderNum);
		// Calls doLoanInvest and decodes with ServerResponseAction, so only a String comes back
		// and no RechargeInfo is available.
		RxService.createApi(LoanService.class)
				.doLoanInvest(param)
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
						// Reuses the getInvestDataSuccess callback with null, so that callback
						// must cope with a null RechargeInfo, for example by not reading its
						// fields.
						getView().getInvestDataSuccess(null);
					}
				});
	}
}
