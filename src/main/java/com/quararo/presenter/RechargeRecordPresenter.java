package com.quararo.presenter;

import android.content.Context;

import com.quararo.v.view_interface.IRechargeRecordActivity;

public class RechargeRecordPresenter extends BaseActivityPresenter<IRechargeRecordActivity> {

    public void getData(Context context, String pageNumber, String pageSize) {

    }
}
