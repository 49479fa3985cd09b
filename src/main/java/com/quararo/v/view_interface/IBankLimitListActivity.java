/*
 * Activity view contract that requests a list and receives it as BankLimit entries.
 */
package com.quararo.v.view_interface;

import com.quararo.m.respEntity.BankLimit;
import com.quararo.v.IBaseActivityView;

import java.util.List;

public interface IBankLimitListActivity extends IBaseActivityView{
    void getDataList();
    void getDataSuccess(List<BankLimit> list);
}
