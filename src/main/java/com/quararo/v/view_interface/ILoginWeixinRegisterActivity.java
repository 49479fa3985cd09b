/*
 * Activity view contract with two success notices, one for login or register and one for code
 * sending.
 */
package com.quararo.v.view_interface;

import com.quararo.v.IBaseActivityView;

public interface ILoginWeixinRegisterActivity extends IBaseActivityView{
    void loginAndRegisterSuccess();
    void sendCodeSuccess();
}
