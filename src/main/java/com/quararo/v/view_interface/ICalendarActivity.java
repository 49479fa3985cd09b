/*
 * Activity view contract that requests calendar data for a given year and month and receives a
 * CalendarEntity list.
 */
package com.quararo.v.view_interface;

import com.quararo.m.respEntity.CalendarEntity;
import com.quararo.v.IBaseActivityView;

import java.util.List;

public interface ICalendarActivity extends IBaseActivityView{
    void getData(int year,int month);
    void getDataSuccess(List<CalendarEntity> list);
}
