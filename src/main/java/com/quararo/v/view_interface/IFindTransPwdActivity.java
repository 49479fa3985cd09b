/*
 * Holds two notices: a message code was sent, and it was then checked successfully.
 */
package com.quararo.v.view_interface;

import com.quararo.v.IBaseActivityView;

public interface IFindTransPwdActivity extends IBaseActivityView{
    void sendMessageCodeSuccess();

    void checkMessageCodeSuccess();
}
