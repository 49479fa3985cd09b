/*
 * Activity view that only receives a loaded UserAssetDetail.
 */
package com.quararo.v.view_interface;

import com.quararo.m.respEntity.UserAssetDetail;
import com.quararo.v.IBaseActivityView;

public interface IMyAssetDetaiActivity extends IBaseActivityView{
    void getDataSuccess(UserAssetDetail detail);
}
