package com.quararo.v.view_interface;

import com.quararo.m.respEntity.MyDeal;
import com.quararo.v.IBaseFragmentView;

import java.util.List;

/**
 * Paged deal list; the total page count returns with each loaded batch.
 */
public interface IMyDealFragment extends IBaseFragmentView{
    void getData();
    void getDataSuccess(int totalPage, List<MyDeal> list);
}
