/*
 * Activity view contract that loads a detail with no arguments and receives one
 * CalendarDetailEntity.
 */
package com.quararo.v.view_interface;

import com.quararo.m.respEntity.CalendarDetailEntity;
import com.quararo.v.IBaseActivityView;

public interface ICalendarDetaiActivity extends IBaseActivityView{
    void getData();
    void getDataSuccess(CalendarDetailEntity entity);
}
