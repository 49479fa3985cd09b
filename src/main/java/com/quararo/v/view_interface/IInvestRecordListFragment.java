package com.quararo.v.view_interface;

import com.quararo.m.respEntity.InvestRecordList;
import com.quararo.v.IBaseFragmentView;

import java.util.List;

/**
 * The total page count comes back with each batch so the view can tell whether more pages
 * remain; there is an explicit failure hook.
 */
public interface IInvestRecordListFragment extends IBaseFragmentView{
    void getData();
    void getDataSuccess(int totalPage, List<InvestRecordList> recordList);
    void requestFailed();
}
