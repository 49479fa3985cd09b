/*
 * Fragment view contract that requests and receives an ActivityCenterEntity list.
 */
package com.quararo.v.view_interface;

import com.quararo.m.respEntity.ActivityCenterEntity;
import com.quararo.v.IBaseFragmentView;

import java.util.List;

public interface IWelfareCenterFragment extends IBaseFragmentView{
    void getDataList();
    void getDataListSuccess(List<ActivityCenterEntity> list);
}
