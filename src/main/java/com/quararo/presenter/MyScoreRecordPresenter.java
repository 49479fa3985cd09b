package com.quararo.presenter;

import android.content.Context;

import com.quararo.v.view_interface.IMyScoreRecordFragment;

public class MyScoreRecordPresenter extends BaseFragmentPresenter<IMyScoreRecordFragment> {

    public void getData(Context context,String cdFlag,String pageNumber,String pageSize) {

    }

}
