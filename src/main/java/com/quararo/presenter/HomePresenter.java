/*
 * Loads the home screen for a fragment: the headline borrow summary, a marquee notice list, a
 * borrow list, and a device activation report. The first two are chained: when the summary stream
 * completes, its subscriber calls getNoticeList on the view, so notices are requested only after
 * the summary has ended. Each request goes out on the IO scheduler, is delivered on the main
 * thread and is bound to the fragment until DESTROY. The first three unwrap the server envelope
 * with ServerResponseFunc and pass errors through HttpResponseFunc, while activation keeps the raw
 * BaseResponseEntity. ApiException errors are shown as messages and others are not shown.
 */
package com.quararo.presenter;

import com.quararo.Service.LoanService;
import com.quararo.Service.MoreService;
import com.quararo.Service.RxService;
import com.quararo.Service.UserService;
import com.quararo.m.ApiException;
import com.quararo.m.BaseResponseEntity;
import com.quararo.m.G;
import com.quararo.m.HttpResponseFunc;
import com.quararo.m.ServerResponseFunc;
import com.quararo.m.respEntity.HomeBorrow;
import com.quararo.m.respEntity.LoanList;
import com.quararo.m.respEntity.MessageEntity;
import com.quararo.v.view_interface.IHomeFragment;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomePresenter extends BaseFragmentPresenter<IHomeFragment> {

    public void getHomeData() {

        RxService.createApi(LoanService.class)
                .getHomeBorrow(G.getCommonMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<HomeBorrow>())
                .onErrorResumeNext(new HttpResponseFunc<HomeBorrow>())
                .compose(getView().<HomeBorrow>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Subscriber<HomeBorrow>() {
                    // onCompleted runs only after a normal end, never after onError, so a failed
                    // summary load does not trigger the notice request. By this point onNext has
                    // already ended the refresh.
                    @Override
                    public void onCompleted() {
                        //更新数据加载完成后去加载公告数据
                        getView().getNoticeList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            getView().showMessage(((ApiException) e).message);
                        }
                        getView().finishRefresh();

                    }

                    @Override
                    public void onNext(HomeBorrow homeBorrow) {
                        //加载成功
                        getView().finishRefresh();

                        getView().getDataSuccess(homeBorrow);
                    }
                });

    }

    /**
     * Failures here do not call finishRefresh. Through the getHomeData path this request starts
     * only after onNext there has already ended the refresh.
     */
    public void getNoticeList() {
        RxService.createApi(MoreService.class)
                .getHomeMarquee(G.getCommonMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<List<MessageEntity>>())
                .onErrorResumeNext(new HttpResponseFunc<List<MessageEntity>>())
                .compose(getView().<List<MessageEntity>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Subscriber<List<MessageEntity>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            getView().showMessage(((ApiException) e).message);
                        }
                    }

                    @Override
                    public void onNext(List<MessageEntity> messageEntities) {
                        //成功
                        getView().getNoticeListSuccess(messageEntities);

                    }
                });

    }

    /**
     * Independent of getHomeData: nothing here triggers the other requests or waits for them, so
     * each list refresh is started separately.
     */
    public void getHomeList() {
        RxService.createApi(LoanService.class)
                .getHomeBorrowList(G.getCommonMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<List<LoanList>>())
                .onErrorResumeNext(new HttpResponseFunc<List<LoanList>>())
                .compose(getView().<List<LoanList>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Subscriber<List<LoanList>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        if (e instanceof ApiException) {
                            getView().showMessage(((ApiException) e).message);
                        }
                        getView().finishRefresh();

                    }

                    @Override
                    public void onNext(List<LoanList> loanList) {
                        getView().finishRefresh();
                        //加载成功
                        getView().getHomeListSuccess(loanList);
                    }
                });

    }

    /**
     * Reports the idfa and mac values on top of the common parameters. The reply is neither
     * unwrapped by ServerResponseFunc nor routed through HttpResponseFunc, so its body is ignored
     * and errors reach onError as the service raised them.
     */
    public void goactivation(String idfa,String mac){
        HashMap<String,String> map = G.getCommonMap();
        map.put("idfa",idfa);
        map.put("mac",mac);
        RxService.createApi(UserService.class)
                 .doactivation(map)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .compose(getView().<BaseResponseEntity>bindUntilEvent(FragmentEvent.DESTROY))
                 .subscribe(new Subscriber<BaseResponseEntity>() {
                     // On success both onNext and onCompleted call finishRefresh, so the view's
                     // finishRefresh has to tolerate two calls in a row.
                     @Override
                     public void onCompleted() {
                         getView().finishRefresh();
                     }
                     @Override
                     public void onError(Throwable e) {
                         if (e instanceof ApiException){
                             getView().showMessage(((ApiException) e).message);
                         }
                         getView().finishRefresh();
                     }
                     @Override
                     public void onNext(BaseResponseEntity baseResponseEntity) {
                         getView().finishRefresh();
                     }
                 });
    }
}
