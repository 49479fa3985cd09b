/*
 * Activity view contract for choosing a bonus, which requests data and receives a MyBonus list.
 */
package com.quararo.v.view_interface;

import com.quararo.m.respEntity.MyBonus;
import com.quararo.v.IBaseActivityView;

import java.util.List;

public interface IBonusChooseActivity extends IBaseActivityView{
    void getData();
    void getDataSuccess(List<MyBonus> list);
}
