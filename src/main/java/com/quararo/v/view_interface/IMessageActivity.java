package com.quararo.v.view_interface;

import com.quararo.m.respEntity.MessageEntity;
import com.quararo.v.IBaseActivityView;

import java.util.List;

/**
 * List results carry the total page count; marking messages as read has its own request and callback.
 */
public interface IMessageActivity extends IBaseActivityView{
    void getDataList();
    void getDataListSuccess(int totalPage,List<MessageEntity> list);
    void markRead();
    void markReadSuccess();
}
