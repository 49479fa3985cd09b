/*
 * Activity view that only receives a loaded CityList.
 */
package com.quararo.v.view_interface;

import com.quararo.m.respEntity.CityList;
import com.quararo.v.IBaseActivityView;

public interface ICityListActivity extends IBaseActivityView{
    void getDataSuccess(CityList cityList);
}
