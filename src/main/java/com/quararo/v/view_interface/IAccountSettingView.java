/*
 * Lets an activity view receive loaded UserBaseInfo and two no-argument notices about a photo
 * upload.
 */
package com.quararo.v.view_interface;

import com.quararo.m.respEntity.UserBaseInfo;
import com.quararo.v.IBaseActivityView;

public interface IAccountSettingView extends IBaseActivityView{
    /*获取个人信息*/
    void getDataSuccess(UserBaseInfo info);

    void uploadPhotoFinish();

    void uploadSuccess();
}
