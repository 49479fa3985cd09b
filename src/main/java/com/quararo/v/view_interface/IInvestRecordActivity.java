/*
 * Activity view contract that requests data and receives it as one InvestRecordList object.
 */
package com.quararo.v.view_interface;

import com.quararo.m.respEntity.InvestRecordList;
import com.quararo.v.IBaseActivityView;

public interface IInvestRecordActivity extends IBaseActivityView{
    void getDataList();
    void getDataSuccess(InvestRecordList recordList);
}
