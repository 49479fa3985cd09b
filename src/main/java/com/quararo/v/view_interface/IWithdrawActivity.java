/*
 * Activity view contract that loads WithdrawInfo and then starts a withdrawal.
 */
package com.quararo.v.view_interface;

import com.quararo.m.respEntity.WithdrawInfo;
import com.quararo.v.IBaseActivityView;

public interface IWithdrawActivity extends IBaseActivityView{
    void getData();
    void getDataSuccess(WithdrawInfo info);
    void goWithdraw();
}
