/*
 * Shows the user's bank card, usable balance, fee and free-withdrawal count for the current month,
 * and checks a requested withdrawal amount before handing it on. onCreate binds the views and
 * attaches a WithdrawPresenter. getData asks the presenter for the current year and month, and
 * getDataSuccess fills the views through bindTextView. Clicks come through onClick: withdraw_all
 * copies the balance into the input, city_list_lay opens CityListActivity for a result, and btn_ok
 * runs checkInput and then goWithdraw, which forwards the city id and amount to
 * TransPassInputActivity.
 */
package com.quararo.v.view_impl.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quararo.R;
import com.quararo.m.respEntity.WithdrawInfo;
import com.quararo.presenter.WithdrawPresenter;
import com.quararo.v.view_interface.IWithdrawActivity;
import com.quararo.view.MyToast;
import com.quararo.view.TitleView;

import java.util.Calendar;

import util.NumberUtils;
import util.SPUtils;
import util.StrUtils;

public class WithdrawActivity extends BaseActivity implements
		IWithdrawActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, since window features cannot be requested once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_withdraw);

		// Views are bound before super.onCreate, so the fields are already set when the base
		// class's onCreate runs.
		ButterKnife.bind(this);
		super.onCreate(savedInstanceState);
		withdrawPresenter=new WithdrawPresenter();
        withdrawPresenter.attachView(this);
	}

	@Bind(R.id.title)
	TitleView title;	
	@Bind(R.id.bank_no)
	TextView bankNo;
	@Bind(R.id.chosenCityText)
	TextView chosenCityText;
	@Bind(R.id.acccount_usable)
	TextView acccountUsable;

	@Bind(R.id.edit_input)
	EditText editInput;
	@Bind(R.id.city_list_lay)
	LinearLayout cityListLay;
	@Bind(R.id.fee)
	TextView fee;

	@Bind(R.id.free_times)
	TextView freeTimes;
	@Bind(R.id.fee2)
	TextView freeFeeText;
	private String chosenCity;
	/**
	 * Comes from the server when the city is fixed (status not 0) or from the CityListActivity
	 * result, and is sent on as the 'data' parameter.
	 */
	private long chosenCityId;
	private WithdrawPresenter withdrawPresenter;
	/**
	 * Last loaded data; it stays null until getDataSuccess runs, which checkInput allows for.
	 */
	private WithdrawInfo withdrawInfo;

	@Override
	public void initData() {
		getData();
	}

	@Override
	public void initView() {
	}

	@Override
	public void initTitle() {
		title.setStringBTitle("提现");
		title.clickLeftGoBack(getWContext());

	}

	/**
	 * 绑定 显示器数据
	 * 
	 * @param withdrawInfo
	 */
	private void bindTextView(WithdrawInfo withdrawInfo) {
		this.withdrawInfo=withdrawInfo;
		// The label is the bank name plus the getLast_no() value in parentheses, and it is also
		// saved through SPUtils under 'bank_str'.
		String bankStr=withdrawInfo.getBank_name() + "尾号(" + withdrawInfo.getLast_no() + ")";
		bankNo.setText(bankStr);
		 SPUtils.put(this, "bank_str", bankStr);
		acccountUsable.setText(StrUtils.formatAmount(Double.valueOf(withdrawInfo.getMoney_usable()), 2));
		// Status 0 lets the user pick a city; any other status shows the server's city, takes its
		// id and makes the city row unclickable so CityListActivity cannot be opened.
		if(withdrawInfo.getStatus()==0){
			cityListLay.setClickable(true);
		}else{
			chosenCityText.setText(withdrawInfo.getCity_name());
			chosenCityId=withdrawInfo.getCity_id();
			cityListLay.setClickable(false);
		}
		// A positive count means a free withdrawal remains, so the regular fee is struck through
		// and freeFeeText is shown.
		if(withdrawInfo.getCount()>0){
			fee.getPaint().setFlags(fee.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			freeFeeText.setVisibility(View.VISIBLE);
			fee.requestLayout();
		}else{
			freeFeeText.setVisibility(View.INVISIBLE);
		}
		withdrawInfo.getCount();
		// The count is appended to an empty string so that it fills the %s slot as text.
		freeTimes.setText(String.format("本月可免费提现2次，剩余%s次", withdrawInfo.getCount()+""));
	}

	/**
	 * Calendar.MONTH counts from 0, so 1 is added: March gives 2 + 1 = 3, and the presenter
	 * receives the year and a month from 1 to 12.
	 */
	@Override
	public void getData() {
		// 获取提现数据
	      withdrawPresenter.getWithdrawData(this,
		 Calendar.getInstance().get(Calendar.YEAR),
		 Calendar.getInstance().get(Calendar.MONTH)+1);
	}
	@Override
	public void getDataSuccess(WithdrawInfo dataInfo) {
		this.withdrawInfo=dataInfo;
		bindTextView(dataInfo);
	}
	
	@Override
	public void goWithdraw() {
		// The amount goes as the raw input text, not as a number; the city id and the origin
		// marker 'withdraw' travel with it.
		getOperation().addParameter("from", "withdraw");
		getOperation().addParameter("data", chosenCityId);
		getOperation().addParameter("money", editInput.getText().toString());
		getOperation().forward(TransPassInputActivity.class);
	}
	
	@Override
	public void finishRefresh() {

	}

	@Override
	public void showMessage(String message) {
		// Empty messages are skipped, so a caller can pass an empty string to show nothing.
		if (!"".equals(message)) {
			MyToast.toast(message);
		}
	}

	@OnClick({ R.id.withdraw_all, R.id.btn_ok, R.id.city_list_lay })
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.withdraw_all:// 全部
			// Copies the usable balance as displayed, already formatted to two decimals, then puts
			// the cursor at the end, whose position equals the length of that same text.
			editInput.setText(acccountUsable.getText().toString() + "");
			editInput.setSelection(acccountUsable.getText().length());
			break;
		case R.id.btn_ok:// 提现
			if (checkInput()) {
				goWithdraw();
			}
			break;

		case R.id.city_list_lay:
			Intent intent = new Intent(this, CityListActivity.class);
			// Request code 50 is the one onActivityResult checks for the city choice.
			startActivityForResult(intent, 50);
			break;

		default:
			break;
		}
	}

	/**
	 * Checks run in order, and the first failure shows its message and returns false: empty
	 * amount, no city shown, amount above the balance, then the minimum amount.
	 */
	private boolean checkInput() {
		if (StrUtils.isEmpty(editInput.getText().toString())) {
			showMessage("请输入提现金额");
			return false;
		}
		if (StrUtils.isEmpty(chosenCityText.getText().toString())) {
			showMessage("请选择提现城市");
			return false;
		}
		// Both texts are parsed and only a positive difference is rejected: with a balance of
		// 100.00, an input of 150 gives 50 and fails, while exactly 100 gives 0 and passes.
		if (NumberUtils.parseDouble(editInput.getText().toString())  - NumberUtils.parseDouble(acccountUsable.getText().toString())> 0) {
			showMessage("可用余额不足");
			return false;
		}
		// With no free withdrawals left, or none known because the data has not loaded, amounts
		// below 2 are rejected.
		if((withdrawInfo == null || withdrawInfo.getCount()==0)&&NumberUtils.parseDouble(editInput.getText().toString())<2){
			showMessage("提现金额少于手续费");
			return false;
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 92 with an intent counts; any other result leaves the previous city in
		// place.
		if (requestCode == 50 && resultCode == 92 && null != data) {// 城市选择返回
			chosenCity = data.getStringExtra("chosenCity");
			// A missing id extra yields 0.
			chosenCityId=data.getLongExtra("chosenCity_id", 0);
			chosenCityText.setText(chosenCity);
		}
	}
}
