/*
 * Fragment presenter for IFindFragmentView, built on BaseFragmentPresenter with no request logic
 * of its own.
 */
package com.quararo.presenter;

import android.content.Context;

import com.quararo.v.view_interface.IFindFragmentView;

public class FindFragmentPresenter extends BaseFragmentPresenter<IFindFragmentView> {

    public void getUserAccountInfo(final Context context) {
    }
}
