/*
 * Base for the plugin's activities. It rejects an empty-string action, registers each created
 * activity with FyActivityManager, and provides helpers for cancelling, checking the caller extra
 * and checking the network. Cancelling reports RSP_CODE_CANCEL through FyPay's static callback
 * before closing the plugin's activities.
 */
package com.talvatia.pay.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.talvatia.pay.FyPay;
import com.talvatia.pay.bean.OrderBean;
import com.talvatia.pay.util.DialogUtils;
import com.talvatia.pay.util.NetworkUtil;

import java.util.HashMap;

public abstract class FyBaseActivity extends Activity {
	/**
	 * Extra key that checkReqIllegal compares against the expected caller class name.
	 */
	protected static final String FROM_ACTIVITY = "from_activity";

	public static final String ACTION_PAY = "com.talvatia.pay.action_pay";

	/**
	 * Static, so it is shared by every activity and outlives any one of them.
	 */
	private static HashMap<String, String> dataMap = new HashMap<String, String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The action check runs before registration, so a rejected activity is never added to the
		// manager.
		checkRequestAction();
		FyActivityManager.addActivity(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Nothing happens until the user confirms. Confirming reports cancel with OrderBean's bundle,
	 * finishes this activity, then calls exitAppaction.
	 */
	public void giveUpPay(){
		DialogUtils
				.showDialog(
						this,
						"放弃支付？",
						"提示",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									DialogInterface dialog,
									int which) {
								dialog.dismiss();
								if (FyPay.fyPayCallBack != null) { // 取消支付
									FyPay.fyPayCallBack
											.onPayComplete(
													FyPay.RSP_CODE_CANCEL,
													FyPay.RSP_DESC_CANCEL,
													OrderBean
															.getInstance()
															.getmBundle());
								}
								finish();
								FyActivityManager.exitAppaction();
							}
						});
	}

	/**
	 * A missing callback means there is no caller left to report to, so dismissing the dialog
	 * exits the plugin's activities.
	 */
	private void checkCallBackIsNull() {
		if (FyPay.fyPayCallBack == null) {
			DialogUtils.showDialogOneBtn(this, "操作超时，请重新支付", "提示", false,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							FyActivityManager.exitAppaction();
						}
					});
		}
	}

	private void checkRequestAction() {
		// Only an empty string is rejected; "".equals(null) is false, so an intent with no action
		// passes.
		if("".equals(this.getIntent().getAction())){
			throw new IllegalArgumentException("illegal request");
		}
	}

	/**
	 * Throws if there are no extras or if FROM_ACTIVITY differs from the given name. fromClassName
	 * must be non-null.
	 */
	protected void checkReqIllegal(String fromClassName) {
		Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle == null)
			throw new IllegalArgumentException();
		String from = bundle.getString(FROM_ACTIVITY);
		if (!fromClassName.equals(from)) {
			throw new IllegalArgumentException();
		}

	}

	public static void putMap(String key, String value) {
		dataMap.put(key, value);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Deregisters only when the activity is destroyed without finishing, for example by the
		// system.
		if(!isFinishing()){
			FyActivityManager.removeActivity(this.getClass());
		}
	}

	/**
	 * 网络判断
	 * @return true:网络可用；false:不可用。
	 */
	protected final boolean checkNetwork() {
		// A network type of -1 is treated as no connection.
		if (NetworkUtil.getNetworkType(this) == -1) {
			Toast.makeText(this, "网络不可用，请链接互联网", Toast.LENGTH_SHORT).show();
			return false;
		} else
			return true;
	}
}
