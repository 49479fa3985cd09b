/*
 * Fetches one page of score records, filtered by a cdFlag value, for a fragment implementing
 * IMyScoreRecordFragment. Paging is set by the caller's pageNumber and pageSize strings, which are
 * added to G's common parameters and sent unchanged. The result arrives as a UserScoreRecordList
 * through getDataSuccess, only the error path calls finishRefresh, and the stream is tied to the
 * fragment's PAUSE event.
 */
package com.quararo.presenter;

import android.content.Context;

import com.quararo.Service.RxService;
import com.quararo.Service.UserService;
import com.quararo.m.ApiException;
import com.quararo.m.G;
import com.quararo.m.HttpResponseFunc;
import com.quararo.m.ServerResponseFunc;
import com.quararo.m.respEntity.UserScoreRecordList;
import com.quararo.v.view_interface.IMyScoreRecordFragment;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyScoreRecordPresenter extends BaseFragmentPresenter<IMyScoreRecordFragment> {

    public void getData(Context context,String cdFlag,String pageNumber,String pageSize) {
        HashMap<String, String> paramMap = G.getCommonMap();
        // All three values are strings, so the caller must convert numbers first; for example page
        // 3 with 20 per page becomes pageNumber "3" and pageSize "20".
        paramMap.put("cdFlag", cdFlag);
        paramMap.put("pageNumber", pageNumber);
        paramMap.put("pageSize", pageSize);
        RxService.createApi(UserService.class)
                .getUserScoreRecordList(paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<UserScoreRecordList>())
                .onErrorResumeNext(new HttpResponseFunc<UserScoreRecordList>())
                .compose(getView().<UserScoreRecordList>bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(new Subscriber<UserScoreRecordList>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only ApiException messages are shown; other errors end the refresh
                        // without a message.
                        getView().finishRefresh();
                        if (e instanceof ApiException) {
                            getView().showMessage(((ApiException) e).message);
                        }
                    }

                    @Override
                    public void onNext(UserScoreRecordList list) {
                        getView().getDataSuccess(list);
                    }
                });
    }

}
