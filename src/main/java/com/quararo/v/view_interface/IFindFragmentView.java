/*
 * Fragment view contract that requests the user's UserAccountInfo and then receives it.
 */
package com.quararo.v.view_interface;

import com.quararo.m.respEntity.UserAccountInfo;
import com.quararo.v.IBaseFragmentView;

public interface IFindFragmentView extends IBaseFragmentView{
    void getUserAccountInfo();
    void getUserAccountInfoSuccess(UserAccountInfo info);

}
