/*
 * Activity view contract pairing a password-set request with its success notice.
 */
package com.quararo.v.view_interface;

import com.quararo.v.IBaseActivityView;

public interface ISetPwdActivity extends IBaseActivityView{
    void setPassword();
    void setPasswordSuccess();
}
