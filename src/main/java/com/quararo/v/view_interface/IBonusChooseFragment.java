/*
 * Fragment counterpart of IBonusChooseActivity, with the same request and MyBonus list result.
 */
package com.quararo.v.view_interface;

import com.quararo.m.respEntity.MyBonus;
import com.quararo.v.IBaseFragmentView;

import java.util.List;

public interface IBonusChooseFragment extends IBaseFragmentView{
    void getData();
    void getDataSuccess(List<MyBonus> list);
}
