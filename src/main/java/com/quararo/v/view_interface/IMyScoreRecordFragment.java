/*
 * Fragment view contract that requests and receives one UserScoreRecordList.
 */
package com.quararo.v.view_interface;

import com.quararo.m.respEntity.UserScoreRecordList;
import com.quararo.v.IBaseFragmentView;

public interface IMyScoreRecordFragment extends IBaseFragmentView{
    void getData();
    void getDataSuccess(UserScoreRecordList list);
}
