/*
 * Loads the list of main tab images for an IMainTabImgView. getTabImgData calls
 * MoreService.doTabImgData with no parameters. ServerResponseFunc unwraps the reply into a
 * List<MainTabImgEntity>, which goes to getTabImgSuccess on the main thread.
 */
package com.quararo.presenter;

import com.quararo.Service.MoreService;
import com.quararo.Service.RxService;
import com.quararo.m.ApiException;
import com.quararo.m.HttpResponseFunc;
import com.quararo.m.ServerResponseFunc;
import com.quararo.m.respEntity.MainTabImgEntity;
import com.quararo.v.view_interface.IMainTabImgView;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainTabImgPresenter extends BaseActivityPresenter<IMainTabImgView> {

    public void getTabImgData() {
        // No bindUntilEvent step is composed into this chain, so the callbacks run whenever the
        // request ends, whatever the activity's state.
        RxService.createApi(MoreService.class)
            .doTabImgData()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .map(new ServerResponseFunc<List<MainTabImgEntity>>())
            .onErrorResumeNext(new HttpResponseFunc<List<MainTabImgEntity>>())
                .subscribe(new Subscriber<List<MainTabImgEntity>>() {
                               @Override
                               public void onCompleted() {
                                   getView().finishRefresh();
                               }

                               @Override
                               public void onError(Throwable e) {
                                   getView().finishRefresh();
                                   // Only ApiException errors show a message; any other error just
                                   // ends the refresh.
                                   if (e instanceof ApiException) {
                                       getView().showMessage(((ApiException) e).message);
                                   }
                               }

                               @Override
                               public void onNext(List<MainTabImgEntity> mainTabImgEntities) {
                                   getView().getTabImgSuccess(mainTabImgEntities);
                               }
                           }
                );
    }
}
