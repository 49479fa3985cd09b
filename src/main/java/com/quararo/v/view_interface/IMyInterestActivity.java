/*
 * Activity view that only receives a loaded InterestList.
 */
package com.quararo.v.view_interface;

import com.quararo.m.respEntity.InterestList;
import com.quararo.v.IBaseActivityView;

public interface IMyInterestActivity extends IBaseActivityView{
    void getDataSuccess(InterestList interestList);
}
