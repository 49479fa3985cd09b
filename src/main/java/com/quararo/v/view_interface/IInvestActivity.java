/*
 * Activity view contract for investing that loads a Double preview value or failure text, then
 * requests interest for an amount passed as a string.
 */
package com.quararo.v.view_interface;

import com.quararo.m.respEntity.LoanInterest;
import com.quararo.v.IBaseActivityView;

public interface IInvestActivity extends IBaseActivityView {
    void getData();
    void getDataSuccess(Double preData);
    void getPreDataFailed(String content);
    void getInterest(String money);
    void getInterestSuccess(LoanInterest interest);

}
