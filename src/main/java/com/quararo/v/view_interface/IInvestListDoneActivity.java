/*
 * Activity view contract that requests a list and receives it as LoanList entries.
 */
package com.quararo.v.view_interface;

import com.quararo.m.respEntity.LoanList;
import com.quararo.v.IBaseActivityView;

import java.util.List;

public interface IInvestListDoneActivity extends IBaseActivityView{
    void getDataList();
    void getDataListSuccess(List<LoanList> list);
}
