/*
 * Extends IBaseView directly, then loads content and receives it as an HTML string.
 */
package com.quararo.v.view_interface;

public interface IRegistContentWebViewActivity extends IBaseView{
    void getData();
    void getDataSuccess(String htmlContent);
}
