/*
 * Extends IBaseView directly, so besides these request and no-argument success pairs it inherits
 * only showMessage and finishRefresh.
 */
package com.quararo.v.view_interface;

public interface IBindCardView extends IBaseView {
    void getProvinceListData();
    void getProvinceListDataSuccess();
    void getCityListData();
    void getCityListDataSuccess();
    void getBankListData();
    void getBankListDataSuccess();
    void bindCard();
    void bindCardSuccess();
}
