/*
 * Loads one page of investment records for a borrow into a fragment. The LoanService reply is
 * unwrapped into a ServerListEntity that carries totalPage and that page's data. It is delivered
 * on the main thread and bound until the fragment pauses.
 */
package com.quararo.presenter;

import com.quararo.Service.LoanService;
import com.quararo.Service.RxService;
import com.quararo.m.ApiException;
import com.quararo.m.G;
import com.quararo.m.HttpResponseFunc;
import com.quararo.m.ServerListEntity;
import com.quararo.m.ServerResponseListFunc;
import com.quararo.m.respEntity.InvestRecordList;
import com.quararo.v.view_interface.IInvestRecordListFragment;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InvestRecordPresenter extends BaseFragmentPresenter<IInvestRecordListFragment> {


    public void getDataList(String borrowId, String page) {

        HashMap<String,String> map = G.getCommonMap();
        map.put("borrowId",borrowId);
        map.put("page",page);
        RxService.createApi(LoanService.class)
                 .getInvestRecord(map)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .map(new ServerResponseListFunc<List<InvestRecordList>>())
                 .onErrorResumeNext(new HttpResponseFunc<ServerListEntity<List<InvestRecordList>>>())
                 .compose(getView().<ServerListEntity<List<InvestRecordList>>>bindUntilEvent(FragmentEvent.PAUSE))
                 .subscribe(new Subscriber<ServerListEntity<List<InvestRecordList>>>() {
                     // The refresh ends here only after a normal completion. A failure goes to
                     // requestFailed instead of finishRefresh, so the view has to leave its
                     // loading state in requestFailed too.
                     @Override
                     public void onCompleted() {
                         getView().finishRefresh();
                     }

                     @Override
                     public void onError(Throwable e) {
                        if (e instanceof ApiException){
                            getView().showMessage(((ApiException) e).message);
                        }
                        getView().requestFailed();
                     }
                     @Override
                     public void onNext(ServerListEntity<List<InvestRecordList>> recordPage) {
                         // totalPage and the page's items are passed as separate arguments, so the
                         // view gets the page count with every page it loads.
                         getView().getDataSuccess(recordPage.totalPage,recordPage.data);
                     }
                 });
    }

}
