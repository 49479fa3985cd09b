/*
 * Activity view contract that goes to register, goes to contact, or shows failure text.
 */
package com.quararo.v.view_interface;

import com.quararo.v.IBaseActivityView;

public interface ILoginWeixinActivity extends IBaseActivityView{
    void goRegister();
    void goContact();
    void requestFailed(String message);
}
