/*
 * Activity view contract that requests and receives a MyBonus list, in the same shape as
 * IMyBonusFragment.
 */
package com.quararo.v.view_interface;

import com.quararo.m.respEntity.MyBonus;
import com.quararo.v.IBaseActivityView;

import java.util.List;

public interface IMyInvalidBonusActivity extends IBaseActivityView{
    void getData();
    void getDataSuccess(List<MyBonus> list);
}
