package com.quararo.v.view_interface;

import com.quararo.m.respEntity.InvestRecordList;
import com.quararo.v.IBaseFragmentView;

import java.util.List;

/**
 * The page number comes back with each batch so the view can tell a first load from an appended
 * one; there is an explicit failure hook.
 */
public interface IInvestRecordListFragment extends IBaseFragmentView{
    void getData();
    void getDataSuccess(int totalPage, List<InvestRecordList> recordList);
    void requestFailed();
}
