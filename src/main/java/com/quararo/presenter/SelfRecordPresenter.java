/*
 * Loads one page of the user's investment records and passes the page count and rows to an
 * activity view. The page number is sent as a string under "page". ServerResponseListFunc yields a
 * ServerListEntity whose totalPage and data feed getDataSuccess. Success, completion and error all
 * end the view's refresh, unless a pause drops the subscription first.
 */
package com.quararo.presenter;

import android.content.Context;

import com.quararo.Service.RxService;
import com.quararo.Service.UserService;
import com.quararo.m.ApiException;
import com.quararo.m.G;
import com.quararo.m.HttpResponseFunc;
import com.quararo.m.ServerListEntity;
import com.quararo.m.ServerResponseListFunc;
import com.quararo.m.respEntity.SelfInvestRecordList;
import com.quararo.v.view_interface.ISelfInvestRecordActivity;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelfRecordPresenter extends BaseActivityPresenter<ISelfInvestRecordActivity> {
	public void getData(Context context, String page) {
		HashMap<String, String> param = G.getCommonMap();
		param.put("page", page);
		RxService.createApi(UserService.class)
				.getUserInvestRecordList(param)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.map(new ServerResponseListFunc<>())
				.onErrorResumeNext(new HttpResponseFunc())
				.compose(getView().<ServerListEntity<SelfInvestRecordList>>bindUntilEvent(ActivityEvent.PAUSE))
				.subscribe(new Subscriber<ServerListEntity<SelfInvestRecordList>>() {
					@Override
					public void onCompleted() {
						getView().finishRefresh();
					}

					@Override
					public void onError(Throwable e) {
						// Errors that are not ApiException show no message but still stop the
						// refresh below.
						if(e instanceof ApiException) {
							ApiException apiException = (ApiException) e;
							getView().showMessage(apiException.message);
						}
						getView().finishRefresh();
					}

					@Override
					public void onNext(ServerListEntity<SelfInvestRecordList> dataEntity) {
						// finishRefresh runs here and again in onCompleted, so on success the view
						// receives it twice and must tolerate repeated calls.
						getView().getDataSuccess(dataEntity.totalPage, dataEntity.data);
						getView().finishRefresh();
					}
				});
	}
}
