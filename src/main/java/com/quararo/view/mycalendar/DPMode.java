package com.quararo.view.mycalendar;

/**
 * How the days of the DatePicker can be picked. With no mode set, tapping a day picks nothing.
 */
public enum DPMode {
    /**
     * One day at a time: each tap on a day reports that day.
     */
    SINGLE
}
