/*
 * Fragment view contract with no-argument request and success pairs for account info and user
 * info.
 */
package com.quararo.v.view_interface;

import com.quararo.v.IBaseFragmentView;

public interface ISelfCenterFragment extends IBaseFragmentView {
    void getUserAccountInfo();
    void getUserAccountSuccess();

    void getUserInfo();
    void getUserInfoSuccess();

}
