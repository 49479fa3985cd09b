/*
 * Collects a card number, a bank picked from BankLimitListActivity and a city picked from
 * CityListActivity, then asks BindBankPresenter to bind the card. Each picker is started for a
 * result, and onActivityResult copies its answer into chosenBank or chosenCity/chosenCityId. The
 * presenter reports back through the IBindBankVIew callbacks: bindSuccess on success,
 * finishRefresh to hide the progress dialog, and showMessage for text. Views must be bound and the
 * presenter attached before the base class's onCreate runs.
 */
package com.quararo.v.view_impl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quararo.R;
import com.quararo.m.G;
import com.quararo.m.respEntity.BindBankEntity;
import com.quararo.presenter.BindBankPresenter;
import com.quararo.v.view_interface.IBindBankVIew;
import com.quararo.view.MyToast;
import com.quararo.view.TitleView;

import util.SPUtils;
import util.StrUtils;
import util.Tool;

/**
 * - 用户账户状态相关，绑定银行卡界面
 */
public class UserStatusBindBankActivity extends BaseActivity implements IBindBankVIew {
	private BindBankPresenter presenter;
	@Bind(R.id.bank_card)
	EditText bankCard;
	@Bind(R.id.bankText)
	EditText bankText;
	@Bind(R.id.title)
	TitleView title;
	@Bind(R.id.chosenCityText)
	TextView chosenCityText;
	@Bind(R.id.realname)
	TextView realname;
	private String chosenCity;

	/**
	 * Stays 0 until a city result arrives or when the result has no id, and it is sent as the
	 * string "0" in that case.
	 */
	private long chosenCityId;
	/**
	 * Stays null until the bank picker returns; submit refuses to bind while it is empty.
	 */
	private String chosenBank;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_userstatus_bindbank);
		ButterKnife.bind(this);
		presenter = new BindBankPresenter();
		presenter.attachView(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initData() {
		// The stored real name is shown through Tool.disName only when it is non-empty; otherwise
		// the field keeps its layout text.
		if(StrUtils.notEmpty((String) SPUtils.get(this,"realname",""))) {
			realname.setText(Tool.disName((String)SPUtils.get(this,"realname","")));
		}
	}

	@Override
	public void initView() {
		// TYPE_NULL keeps the keyboard closed, so this field changes only through the bank picker
		// result.
		bankText.setInputType(InputType.TYPE_NULL);
	}

	@Override
	public void initTitle() {
		title.setBTitle("绑定银行卡");
		title.clickLeftGoBack(getWContext());
		// This path opens the bank list without the "choose" extra, while a tap on bankText passes
		// choose=true and waits for request 53.
		title.setRightButton("限额说明", new TitleView.OnRightButtonClickListener() {
			@Override
			public void onClick(View button) {
				getOperation().forward(BankLimitListActivity.class);
			}
		});
	}


	@OnClick({R.id.bankText, R.id.city_list_lay, R.id.btn_ok})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.bankText:
				Intent intent = new Intent(UserStatusBindBankActivity.this,BankLimitListActivity.class);
				intent.putExtra("choose",true);
				startActivityForResult(intent,53);
				break;
			case R.id.city_list_lay:
				Intent cityIntent = new Intent(UserStatusBindBankActivity.this,CityListActivity.class);
				startActivityForResult(cityIntent, 52);
				break;
			case R.id.btn_ok:
				submit();
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 52 pairs with the city list and is accepted only with result code 92 and
		// non-null data. The return stops the bank branch from also being checked.
		if(requestCode == 52){
			if (resultCode == 92 && data != null) {
				chosenCity = data.getStringExtra("chosenCity");
				chosenCityId = data.getLongExtra("chosenCity_id",0);
				chosenCityText.setText(chosenCity);
			}
			return;
		}
		// Request 53 pairs with the bank picker and is accepted only with result code 78 and
		// non-null data.
		if(requestCode == 53 ){
			if(resultCode == 78 && data != null){
				chosenBank = data.getStringExtra("bankName");
				bankText.setText(chosenBank);
			}
		}

	}

	private void submit(){
		// Only the card number and the bank are required; the chosen city is not checked.
		if (StrUtils.isEmpty(bankCard.getText().toString())) {
			showMessage("输入卡号");
		} else if (StrUtils.isEmpty(chosenBank)) {
			showMessage("请选择所属银行");
		}else{
			goBind();
		}
	}

	@Override
	public void goBind() {
		// The dialog stays up until the presenter calls finishRefresh.
		showProgress(R.string.processing);
		// The presenter takes the reserved phone (the user's own here) and the city id.
		presenter.goBindBank(bankCard.getText().toString(),(String) SPUtils.get(this,"phone",""),"" + chosenCityId);
	}

	@Override
	public void bindSuccess(BindBankEntity entity) {
		// The bound flag is saved before navigating. A first-bind flag of 1 opens BindBankSuccess;
		// any other value opens SuccessActivity with from=all. This screen is not finished here.
		SPUtils.put(this, G.SP_CARDBINDSTATUS, "1");
		if(entity.getFirstBindFlag() == 1 ){
			//第一次绑定
			getOperation().forward(BindBankSuccess.class);
		}else{
			getOperation().addParameter("from", "all");
			getOperation().forward(SuccessActivity.class);
		}

	}

	@Override
	public void finishRefresh() {
		hideProgress();
	}

	@Override
	public void showMessage(String str) {
		// Empty or null text produces no toast.
		if(StrUtils.notEmpty(str)){
			MyToast.toast(str);
		}
	}
}
