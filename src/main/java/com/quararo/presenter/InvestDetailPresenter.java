/*
 * Loads the user's bank card information for an activity, shows it, and stores the card number and
 * bank name through SPUtils. The request runs on the IO scheduler, is delivered on the main thread
 * and is bound until the activity pauses. A reply that arrives after PAUSE is therefore not
 * delivered, and nothing is stored for it.
 */
package com.quararo.presenter;

import android.content.Context;

import com.quararo.Service.RxService;
import com.quararo.Service.UserService;
import com.quararo.m.ApiException;
import com.quararo.m.G;
import com.quararo.m.HttpResponseFunc;
import com.quararo.m.ServerResponseFunc;
import com.quararo.m.respEntity.UserBankCardInfo;
import com.quararo.v.view_interface.IInvestDetailActivity;
import com.trello.rxlifecycle.ActivityEvent;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.SPUtils;

public class InvestDetailPresenter extends BaseActivityPresenter<IInvestDetailActivity> {


    /**
     * context is final because the anonymous subscriber captures it in order to store the card
     * info in onNext.
     */
    public void getUserBankCardInfo(final Context context) {

        RxService.createApi(UserService.class)
                .getUserBankCardInfo(G.getCommonMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<UserBankCardInfo>())
                .onErrorResumeNext(new HttpResponseFunc<UserBankCardInfo>())
                .compose(getView().<UserBankCardInfo>bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new Subscriber<UserBankCardInfo>() {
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
                    public void onNext(UserBankCardInfo userBankCardInfo) {
                        getView().getUserCardInfoSuccess(userBankCardInfo);

                        //保存卡信息
                        saveBankInfo(context,userBankCardInfo);
                    }
                });
    }

    /**
     * The keys "cardNo" and "bankName" are the exact names any reader of these stored values has
     * to use.
     */
    private void saveBankInfo(Context context, UserBankCardInfo userBankCardInfo) {
        SPUtils.put(context, "cardNo", userBankCardInfo.getCard_no());
        SPUtils.put(context, "bankName", userBankCardInfo.getBank_name());
    }


}
