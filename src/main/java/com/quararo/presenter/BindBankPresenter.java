/*
 * Binds a bank card. The card number, phone number and city id are added to the common parameter
 * map, sent to UserService, and the returned BindBankEntity is reported to IBindBankVIew. The
 * request runs on IO, reports on the main thread and is dropped when the activity pauses. Every
 * outcome that reaches the subscriber ends the refresh state.
 */
package com.quararo.presenter;

import com.quararo.Service.RxService;
import com.quararo.Service.UserService;
import com.quararo.m.ApiException;
import com.quararo.m.G;
import com.quararo.m.HttpResponseFunc;
import com.quararo.m.ServerResponseFunc;
import com.quararo.m.respEntity.BindBankEntity;
import com.quararo.v.view_interface.IBindBankVIew;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BindBankPresenter extends BaseActivityPresenter<IBindBankVIew> {
    /**
     * The three values go into the map as given, with no checks here. A null argument is stored as
     * a null value.
     */
    public void goBindBank(String cardNo, String telephone, String cityId) {
        HashMap<String, String> map = G.getCommonMap();
        map.put("cardNo", cardNo);
        map.put("telephone", telephone);
        map.put("cityId", cityId);
        RxService.createApi(UserService.class).doBindBank(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<BindBankEntity>())
                .onErrorResumeNext(new HttpResponseFunc<BindBankEntity>())
                .compose(getView().<BindBankEntity>bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new Subscriber<BindBankEntity>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted follows onNext on success, so finishRefresh is called twice
                        // in that case.
                        getView().finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Refresh ends first, and then an ApiException message is shown; other
                        // errors show nothing.
                        getView().finishRefresh();
                        if (e instanceof ApiException) {
                            getView().showMessage(((ApiException) e).message);
                        }
                    }

                    @Override
                    public void onNext(BindBankEntity entity) {
                        getView().finishRefresh();
                        // bindSuccess receives the parsed entity only after the refresh has been
                        // ended.
                        getView().bindSuccess(entity);
                    }
                });
    }
}
