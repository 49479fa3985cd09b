/*
 * Activity view contract that requests a message code, registers, then reports login success or
 * failure.
 */
package com.quararo.v.view_interface;

import com.quararo.v.IBaseActivityView;

public interface IRegisterActivity extends IBaseActivityView{
    void getMessageCode();
    void getMessageCodeSuccess();
    void goRegister();
    void loginSuccess();
    void loginFailed();
}
