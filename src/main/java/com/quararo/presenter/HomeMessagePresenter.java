/*
 * Fetches two lists for a message screen and hands them to the fragment's view interface: a paged
 * message list and an unpaged activity-center list. Both methods follow one pattern. They build
 * the request parameters from G.getCommonMap and run the MoreService call on the IO scheduler. The
 * reply is delivered on the Android main thread, the server envelope is unwrapped, and delivery is
 * bound to the fragment until DESTROY. Each outcome that reaches the subscriber ends the view's
 * refresh, and only ApiException errors produce a message for the user.
 */
package com.quararo.presenter;

import com.quararo.Service.MoreService;
import com.quararo.Service.RxService;
import com.quararo.m.ApiException;
import com.quararo.m.G;
import com.quararo.m.HttpResponseFunc;
import com.quararo.m.ServerListEntity;
import com.quararo.m.ServerResponseFunc;
import com.quararo.m.ServerResponseListFunc;
import com.quararo.m.respEntity.ActivityCenterEntity;
import com.quararo.m.respEntity.MessageEntity;
import com.quararo.v.view_interface.IMessageFragment;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeMessagePresenter extends BaseFragmentPresenter<IMessageFragment> {


    /**
     * page is sent as given under "page". ServerResponseListFunc unwraps the reply into a
     * ServerListEntity, so the view receives both totalPage and that page's items together in one
     * call.
     */
    public void getMessageList(String page) {
        HashMap<String,String> map = G.getCommonMap();
        map.put("page",page);
        RxService.createApi(MoreService.class)
                .getMessageList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseListFunc<List<MessageEntity>>())
                .onErrorResumeNext(new HttpResponseFunc<>())
                .compose(getView().<ServerListEntity<List<MessageEntity>>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Subscriber<ServerListEntity<List<MessageEntity>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().finishRefresh();
                        // Errors of any other type show nothing to the user, but the refresh has
                        // already been ended on the line above.
                        if (e instanceof ApiException){
                            getView().showMessage(((ApiException) e).message);
                        }
                    }

                    @Override
                    public void onNext(ServerListEntity<List<MessageEntity>> listServerListEntity) {
                        //相应成功的结果
                        getView().finishRefresh();
                        getView().getDataListSuccess(listServerListEntity.totalPage,listServerListEntity.data);
                    }
                });
    }

    /**
     * Sends only the common parameters and expects a bare list. For that reason it uses
     * ServerResponseFunc instead of the list variant and calls the one-argument getDataListSuccess
     * overload, which carries no page count.
     */
    public void getActivityList() {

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
                        if (e instanceof ApiException){
                            getView().showMessage(((ApiException) e).message);
                        }
                        getView().finishRefresh();
                    }

                    @Override
                    public void onNext(List<ActivityCenterEntity> activityCenterEntities) {

                        getView().finishRefresh();
                        //加载成功
                        getView().getDataListSuccess(activityCenterEntities);

                    }
                });

    }

}
