/*
 * Activity view contract with four outcome signals, a failure message and a completion notice.
 */
package com.quararo.v.view_interface;

import com.quararo.v.IBaseActivityView;

public interface ILoginAndRegisterView extends IBaseActivityView{
    void loginToPassWord();
    void loginToRegister();
    void loginWechatUnBind();
    void loginWechatBind();
    void loginAndRegisterFailed(String msg);
    void requestComplete();
}
