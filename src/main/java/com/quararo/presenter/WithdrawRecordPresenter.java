package com.quararo.presenter;

import android.content.Context;

import com.quararo.v.view_interface.IWithdrawRecordActivity;

/**
 * Presenter for the withdraw record list; getData does nothing yet, so the view gets no callback
 * from it.
 */
public class WithdrawRecordPresenter extends BaseActivityPresenter<IWithdrawRecordActivity> {

    public void getData(Context context, String pageNumber, String pageSize) {
    }
}
