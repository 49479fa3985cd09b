/*
 * Activity view contract that requests and receives one InvestRecordDetail.
 */
package com.quararo.v.view_interface;

import com.quararo.m.respEntity.InvestRecordDetail;
import com.quararo.v.IBaseActivityView;

public interface ISelfInvestRecordsDetailActivity extends IBaseActivityView{
    void getData();
    void getDataSuccess(InvestRecordDetail detail);
}
