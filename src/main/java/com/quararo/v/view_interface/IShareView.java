/*
 * Activity view contract that requests and receives a UserInviteCount.
 */
package com.quararo.v.view_interface;

import com.quararo.m.respEntity.UserInviteCount;
import com.quararo.v.IBaseActivityView;

public interface IShareView extends IBaseActivityView{
    void getInviteCount();
    void getInviteCountSuccess(UserInviteCount inviteCount);
}
