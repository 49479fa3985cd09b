/*
 * Activity view contract that loads and receives one MessageDetailEntity.
 */
package com.quararo.v.view_interface;

import com.quararo.m.respEntity.MessageDetailEntity;
import com.quararo.v.IBaseActivityView;

public interface IMessageDetailActivity extends IBaseActivityView{
    void getData();
    void getDataSuccess(MessageDetailEntity entity);
}
