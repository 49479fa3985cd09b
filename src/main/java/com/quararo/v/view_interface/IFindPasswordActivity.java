/*
 * Activity view contract for recovering a password by message code, with separate completion,
 * login success and login failure notices.
 */
package com.quararo.v.view_interface;

import com.quararo.v.IBaseActivityView;

public interface IFindPasswordActivity extends IBaseActivityView{
    /*获取手机验证码*/
    void sendMessage();

    void sendMessageCodeSuccess();
    /*去验证手机验证码和密码设置*/
    void goFindPWD();
    void findPWDSuccess();

    void requestComplete();

    void loginSuccess();

    void loginFailed();
}
