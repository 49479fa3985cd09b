/*
 * Activity view contract that requests and receives the user's UserBankCardInfo.
 */
package com.quararo.v.view_interface;

import com.quararo.m.respEntity.UserBankCardInfo;
import com.quararo.v.IBaseActivityView;

public interface IUserBankCardInfoView extends IBaseActivityView{
    void getUserCardInfo();

    void getUserCardInfoSuccess(UserBankCardInfo userBankCardInfo);
}
