/*
 * Presenter for an IShareView whose getInviteCount accepts a Context and does nothing.
 */
package com.quararo.presenter;

import android.content.Context;

import com.quararo.v.view_interface.IShareView;

public class SharePresenter extends BaseActivityPresenter<IShareView> {
	public void getInviteCount(Context context) {
	}
}
