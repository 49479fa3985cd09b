package com.quararo.v.view_interface;

/**
 * 基类，其他view都继承此view
 */
public interface IBaseView {
    /*提示错误信息*/
    void showMessage(String msg);
    /*请求失败结束刷新*/
    void finishRefresh();
}
