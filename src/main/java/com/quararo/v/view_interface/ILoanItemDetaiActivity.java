/*
 * Activity view contract for a loan item that handles detail success and failure text, plus a
 * separate user info request.
 */
package com.quararo.v.view_interface;

import com.quararo.m.respEntity.LoanItemDetail;
import com.quararo.v.IBaseActivityView;

public interface ILoanItemDetaiActivity extends IBaseActivityView{
    void getData();
    void getDataSuccess(LoanItemDetail detail);
    void getUserInfo();
    void getDataFailed(String content);
}
