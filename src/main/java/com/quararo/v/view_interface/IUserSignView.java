/*
 * Activity view contract for signing in with success and failure, and for loading a month's
 * UserSignedList from a month string.
 */
package com.quararo.v.view_interface;

import com.quararo.m.respEntity.UserSignedList;
import com.quararo.v.IBaseActivityView;

public interface IUserSignView extends IBaseActivityView{
    void sign();
    void signSuccess();
    void signFailed();

    void getSignedList(String month);
    void getSignedListSuccess(UserSignedList list);
}
