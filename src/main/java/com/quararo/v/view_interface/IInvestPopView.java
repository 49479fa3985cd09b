/*
 * Activity view contract with two request and success pairs, one for the user account and one for
 * a red packet MyBonus result.
 */
package com.quararo.v.view_interface;

import com.quararo.m.respEntity.MyBonus;
import com.quararo.v.IBaseActivityView;

public interface IInvestPopView extends IBaseActivityView{
    void getUserAccount();
    void getUserAccountSuccess();

    void getRedPacketList();
    void getRedPacketListSuccess(MyBonus userBonus);

}
