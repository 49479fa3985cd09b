/*
 * Loads the activity-center list for a fragment and hands it to the view after ending the refresh.
 * Unlike the pause-bound presenters, this subscription lasts until FragmentEvent.DESTROY. A reply
 * that arrives while the fragment is paused is therefore still delivered.
 */
package com.quararo.presenter;

import com.quararo.Service.MoreService;
import com.quararo.Service.RxService;
import com.quararo.m.ApiException;
import com.quararo.m.G;
import com.quararo.m.HttpResponseFunc;
import com.quararo.m.ServerResponseFunc;
import com.quararo.m.respEntity.ActivityCenterEntity;
import com.quararo.v.view_interface.IWelfareCenterFragment;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WelfareCenterPresenter extends BaseFragmentPresenter<IWelfareCenterFragment> {
	public void getDataList() {
		RxService.createApi(MoreService.class)
				.getActivityCenterList(G.getCommonMap())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.map(new ServerResponseFunc<List<ActivityCenterEntity>>())
				.onErrorResumeNext(new HttpResponseFunc<List<ActivityCenterEntity>>())
				.compose(getView().<List<ActivityCenterEntity>>bindUntilEvent(FragmentEvent.DESTROY))
				.subscribe(new Subscriber<List<ActivityCenterEntity>>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						if(e instanceof ApiException) {
							ApiException apiException = (ApiException) e;
							getView().showMessage(apiException.message);
						}
						// Every error ends the refresh; only an ApiException also shows a message.
						getView().finishRefresh();
					}

					@Override
					public void onNext(List<ActivityCenterEntity> activityCenterEntities) {
						// The refresh is stopped before the list is handed over. An empty list is
						// passed on to getDataListSuccess like any other.
						getView().finishRefresh();
						getView().getDataListSuccess(activityCenterEntities);
					}
				});
	}
}
