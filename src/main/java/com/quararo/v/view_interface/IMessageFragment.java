/*
 * Fragment view contract with two getDataListSuccess overloads, one for paged MessageEntity
 * results with a total page count and one for an ActivityCenterEntity list.
 */
package com.quararo.v.view_interface;

import com.quararo.m.respEntity.ActivityCenterEntity;
import com.quararo.m.respEntity.MessageEntity;
import com.quararo.v.IBaseFragmentView;

import java.util.List;

public interface IMessageFragment extends IBaseFragmentView{
    void getDataList();
    void getDataListSuccess(int totalPage,List<MessageEntity> list);
    void getDataListSuccess(List<ActivityCenterEntity> list);
}
