/*
 * Fragment view contract that requests a list and receives it as LoanList entries.
 */
package com.quararo.v.view_interface;

import com.quararo.m.respEntity.LoanList;
import com.quararo.v.IBaseFragmentView;

import java.util.List;

public interface IInvestListFragment extends IBaseFragmentView{
    void getDataList();
    void getDataSuccess(List<LoanList> list);
}
