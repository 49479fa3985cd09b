/*
 * Activity view contract that requests and receives one WithdrawRecordList.
 */
package com.quararo.v.view_interface;

import com.quararo.m.respEntity.WithdrawRecordList;
import com.quararo.v.IBaseActivityView;

public interface IWithdrawRecordActivity extends IBaseActivityView{
    void getData();
    void getDataSuccess(WithdrawRecordList list);

}
