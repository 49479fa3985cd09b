/*
 * Activity view contract that requests a list and receives the result as one InviteRecordEntity.
 */
package com.quararo.v.view_interface;

import com.quararo.m.respEntity.InviteRecordEntity;
import com.quararo.v.IBaseActivityView;

public interface IInviteRecordActivity extends IBaseActivityView{
    void getDataList();
    void getDataListSuccess(InviteRecordEntity inviteRecord);
}
