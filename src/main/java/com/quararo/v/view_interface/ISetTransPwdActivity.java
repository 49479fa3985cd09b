/*
 * Activity view with a single notice that the transaction password was set.
 */
package com.quararo.v.view_interface;

import com.quararo.v.IBaseActivityView;

public interface ISetTransPwdActivity extends IBaseActivityView{
    void setTransPassSuccess();
}
