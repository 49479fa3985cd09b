/*
 * Activity view contract where one method starts loading a list and another receives it as
 * ActivityCenterEntity items.
 */
package com.quararo.v.view_interface;

import com.quararo.m.respEntity.ActivityCenterEntity;
import com.quararo.v.IBaseActivityView;

import java.util.List;

public interface IActivityCenterActivity extends IBaseActivityView{
    void getDataList();
    void getDataListSuccess(List<ActivityCenterEntity> list);
}
