/*
 * Fragment view contract for the home screen, covering a HomeBorrow payload, a LoanList list, a
 * MessageEntity notice list, banner display and an activation request.
 */
package com.quararo.v.view_interface;

import com.quararo.m.respEntity.HomeBorrow;
import com.quararo.m.respEntity.LoanList;
import com.quararo.m.respEntity.MessageEntity;
import com.quararo.v.IBaseFragmentView;

import java.util.List;

public interface IHomeFragment extends IBaseFragmentView{
    /*请求投资列表、新闻列表等*/
     void getData();
     void getDataSuccess(HomeBorrow borrow);

     /*展示banner*/
    void showBanner();

    void getHomeList();
    void getHomeListSuccess(List<LoanList> list);

    void getNoticeList();
    void getNoticeListSuccess(List<MessageEntity> list);

    void getActivation();
}
