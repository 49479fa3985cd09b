/*
 * Loads the paged message list and marks messages as read, for an IMessageActivity. getDataList
 * sends the page string, and ServerResponseListFunc unwraps the reply into a ServerListEntity
 * whose totalPage and data go to the view together. markRead sends only the common parameters to
 * markMessageRead and needs just a success signal. Both run the request on an IO thread, deliver
 * on the main thread and stop at PAUSE. Both end the refresh in onNext or onError rather than
 * onCompleted.
 */
package com.quararo.presenter;

import com.quararo.Service.MoreService;
import com.quararo.Service.RxService;
import com.quararo.m.ApiException;
import com.quararo.m.G;
import com.quararo.m.HttpResponseFunc;
import com.quararo.m.ServerListEntity;
import com.quararo.m.ServerResponseAction;
import com.quararo.m.ServerResponseListFunc;
import com.quararo.m.respEntity.MessageEntity;
import com.quararo.v.view_interface.IMessageActivity;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessagePresenter extends BaseActivityPresenter<IMessageActivity> {

    /**
     * page is sent unchanged as a string. The reply's totalPage is passed to the view alongside
     * the list, so the caller can compare the page it asked for with the page count.
     */
    public void getDataList(String page) {
        HashMap<String, String> params = G.getCommonMap();
        params.put("page", page);
        // ServerResponseListFunc is typed on the inner List<MessageEntity> but yields a
        // ServerListEntity<List<MessageEntity>>. That is why the error handler, the lifecycle
        // binding and the subscriber all name the wrapper type.
        RxService.createApi(MoreService.class).getMessageList(params)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .map(new ServerResponseListFunc<List<MessageEntity>>())
            .onErrorResumeNext(new HttpResponseFunc<ServerListEntity<List<MessageEntity>>>())
            .compose(getView().<ServerListEntity<List<MessageEntity>>>bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new Subscriber<ServerListEntity<List<MessageEntity>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().finishRefresh();
                        if (e instanceof ApiException) {
                            getView().showMessage(((ApiException) e).message);
                        }
                    }

                    @Override
                    public void onNext(ServerListEntity<List<MessageEntity>> listServerListEntity) {
                        getView().finishRefresh();
                        getView().getDataListSuccess(listServerListEntity.totalPage, listServerListEntity.data);
                    }
                });

    }

    /**
     * Sends no message id, only G.getCommonMap(), so this code does not limit the request to any
     * single message.
     */
    public void markRead() {
        RxService.createApi(MoreService.class).markMessageRead(G.getCommonMap())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .map(new ServerResponseAction())
            .onErrorResumeNext(new HttpResponseFunc<String>())
            .compose(getView().<String>bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().finishRefresh();
                        if (e instanceof ApiException) {
                            getView().showMessage(((ApiException) e).message);
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        // On success the refresh ends here, because onCompleted is empty.
                        getView().finishRefresh();
                        getView().markReadSuccess();
                    }
                });

    }

}
