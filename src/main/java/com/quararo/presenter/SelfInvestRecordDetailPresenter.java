/*
 * Fetches the detail of one investment record, identified by a borrow id and a tender id, and
 * hands the decoded InvestRecordDetail to an activity view. The request runs on an io thread and
 * its results arrive on the main thread. The subscription ends when the activity pauses.
 */
package com.quararo.presenter;

import com.quararo.Service.RxService;
import com.quararo.Service.UserService;
import com.quararo.m.ApiException;
import com.quararo.m.G;
import com.quararo.m.HttpResponseFunc;
import com.quararo.m.ServerResponseFunc;
import com.quararo.m.respEntity.InvestRecordDetail;
import com.quararo.v.view_interface.ISelfInvestRecordsDetailActivity;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelfInvestRecordDetailPresenter extends BaseActivityPresenter<ISelfInvestRecordsDetailActivity> {
	public void getData(String borrowId, String tenderId) {
		// borrowId and tenderId are added exactly as given; a null argument is put into the
		// HashMap as null.
		HashMap<String, String> param = G.getCommonMap();
		param.put("borrow_id", borrowId);
		param.put("tender_id", tenderId);
		RxService.createApi(UserService.class)
				.getUserInvestRecordDetail(param)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.map(new ServerResponseFunc<InvestRecordDetail>())
				.onErrorResumeNext(new HttpResponseFunc<InvestRecordDetail>())
				.compose(getView().<InvestRecordDetail>bindUntilEvent(ActivityEvent.PAUSE))
				.subscribe(new Subscriber<InvestRecordDetail>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						// Only ApiException errors are shown; other failures end silently. Neither
						// the error path nor the success path calls finishRefresh.
						if(e instanceof ApiException) {
							ApiException apiException = (ApiException) e;
							getView().showMessage(apiException.message);
						}
					}

					@Override
					public void onNext(InvestRecordDetail investRecordDetail) {
						getView().getDataSuccess(investRecordDetail);
					}
				});
	}
}
