/*
 * Fragment view contract that requests and receives a MyBonus list.
 */
package com.quararo.v.view_interface;

import com.quararo.m.respEntity.MyBonus;
import com.quararo.v.IBaseFragmentView;

import java.util.List;

public interface IMyBonusFragment extends IBaseFragmentView{
    void getData();
    void getDataSuccess(List<MyBonus> list);
}
