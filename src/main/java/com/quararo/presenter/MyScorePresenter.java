package com.quararo.presenter;

import android.content.Context;

import com.quararo.v.view_interface.IMyScoreActivity;

public class MyScorePresenter extends BaseActivityPresenter<IMyScoreActivity> {

    public void getScoreData(Context context) {

    }

    public void getMonthScore(Context context) {

    }
}
