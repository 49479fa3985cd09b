/*
 * Activity view contract that requests and receives the user's UserBankCardInfo.
 */
package com.quararo.v.view_interface;

import com.quararo.m.respEntity.UserBankCardInfo;
import com.quararo.v.IBaseActivityView;

public interface IInvestDetailActivity extends IBaseActivityView{
    void getUserBankInfo();
    void getUserCardInfoSuccess(UserBankCardInfo info);
}
