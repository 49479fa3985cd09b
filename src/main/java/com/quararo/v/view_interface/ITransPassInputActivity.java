/*
 * Activity view contract where recharge and invest successes both receive RechargeInfo, while
 * withdrawal success takes no argument.
 */
package com.quararo.v.view_interface;

import com.quararo.m.respEntity.RechargeInfo;
import com.quararo.v.IBaseActivityView;

public interface ITransPassInputActivity extends IBaseActivityView{
    void getRechargeDataSuccess(RechargeInfo info);
    void getInvestDataSuccess(RechargeInfo info);
    void performWithDrawSuccess();
}
