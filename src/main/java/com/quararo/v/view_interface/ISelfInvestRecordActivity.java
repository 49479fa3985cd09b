package com.quararo.v.view_interface;

import com.quararo.m.respEntity.SelfInvestRecordList;
import com.quararo.v.IBaseActivityView;

/**
 * Only paged success is declared; the total page count accompanies each loaded record batch.
 */
public interface ISelfInvestRecordActivity extends IBaseActivityView{
    void getDataSuccess(int totalPage, SelfInvestRecordList recordList);
}
