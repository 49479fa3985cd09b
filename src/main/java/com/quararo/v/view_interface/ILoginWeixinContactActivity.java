/*
 * Activity view contract pairing a contact request with its success notice.
 */
package com.quararo.v.view_interface;

import com.quararo.v.IBaseActivityView;

public interface ILoginWeixinContactActivity extends IBaseActivityView{
    void goContact();
    void contactSuccess();
}
