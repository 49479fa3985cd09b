/*
 * Activity view contract that receives two separate results, RechargeInfo and the user's
 * UserBankCardInfo, and declares no request methods.
 */
package com.quararo.v.view_interface;

import com.quararo.m.respEntity.RechargeInfo;
import com.quararo.m.respEntity.UserBankCardInfo;
import com.quararo.v.IBaseActivityView;

public interface IRechargeActivity extends IBaseActivityView{
    void getRechargeDataSuccess(RechargeInfo info);
    void getUserCardInfoSuccess(UserBankCardInfo info);
}
