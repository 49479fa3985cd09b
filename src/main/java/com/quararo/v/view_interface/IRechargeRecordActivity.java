/*
 * Activity view contract that requests and receives one RechargeRecordList.
 */
package com.quararo.v.view_interface;

import com.quararo.m.respEntity.RechargeRecordList;
import com.quararo.v.IBaseActivityView;

public interface IRechargeRecordActivity extends IBaseActivityView{
    void getData();
    void getDataSuccess(RechargeRecordList list);
}
