/*
 * Activity view contract that sends data and receives a MIMessageEntity result.
 */
package com.quararo.v.view_interface;

import com.quararo.m.respEntity.MIMessageEntity;
import com.quararo.v.IBaseActivityView;

public interface IMiMessageActivity extends IBaseActivityView{
    void sendData();
    void sendDataSuccess(MIMessageEntity entity);
}
