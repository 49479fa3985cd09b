/*
 * Activity view contract for login outcomes, with a completion signal in addition to success and
 * failure.
 */
package com.quararo.v.view_interface;

import com.quararo.v.IBaseActivityView;

public interface ILoginView extends IBaseActivityView{
    /*登录成功*/
    void loginSuccess();
    /*登录失败*/
    void loginFailed(String msg);

    void loginCompleted();
}
