/*
 * Verifies the user by an SMS code sent to the stored phone before the transaction password can be
 * set. initData shows the masked number and sends a code at once when a phone is stored; a success
 * callback then starts the countdown on the code button. Entering a code and pressing next asks
 * SetTransPresenterStep1 to check it. On success the screen moves to UserStatusSetTransPwdActivity
 * and finishes. The presenter also calls finishRefresh to hide the progress dialog and showMessage
 * for text.
 */
package com.quararo.v.view_impl.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quararo.R;
import com.quararo.presenter.SetTransPresenterStep1;
import com.quararo.v.view_interface.IFindTransPwdActivity;
import com.quararo.view.MyToast;
import com.quararo.view.TitleView;
import com.quararo.view.myview.MyCountTimer;

import util.SPUtils;
import util.StrUtils;

/**
 *  - 发送获取短信界面
 */
public class UserStatusSendMessageActivity extends BaseActivity implements IFindTransPwdActivity{
	@Bind(R.id.title)
	TitleView title;
	@Bind(R.id.phone)
	TextView phone;
	@Bind(R.id.edit_input)
	EditText editInput;
	@Bind(R.id.getVerifyCode_btn)
	TextView getVerifyCodeBtn;
	@Bind(R.id.next_btn)
	Button nextBtn;

	private SetTransPresenterStep1 presenterStep1;
	/**
	 * Created in initView, so it exists only after initialization; onDestroy null-checks it.
	 */
	private MyCountTimer countTimer;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_userstatus_sendmessage);
		ButterKnife.bind(this);
		presenterStep1 = new SetTransPresenterStep1();
		presenterStep1.attachView(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initData() {
		// The masked number is always shown, but a code is sent only when a phone is actually
		// stored.
		phone.setText(StrUtils.hidePhoneNumber((String) SPUtils.get(this,"phone","")));
		if(StrUtils.notEmpty((String) SPUtils.get(this,"phone",""))){
			sendMessageCode();
		}
	}

	@Override
	public void initView() {
		// Drives the countdown text and colours on getVerifyCodeBtn once sendMessageCodeSuccess
		// starts it.
		countTimer = new MyCountTimer(getVerifyCodeBtn, R.string.regist_vailde_string, R.color.textcolor_blue, R.color.tcolor_b3);
		editInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Next is enabled only while the input has at least one character. For example,
				// clearing the field to length 0 disables it again.
				nextBtn.setEnabled(!(s.length() == 0));
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	public void initTitle() {
		title.setBTitle("设置交易密码");
		title.clickLeftGoBack(getWContext());
	}



	@OnClick({R.id.getVerifyCode_btn, R.id.next_btn})
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.getVerifyCode_btn:
				sendMessageCode();
				break;
			case R.id.next_btn:
				submit();
				break;
		}
	}

	private void sendMessageCode(){
		showProgress(R.string.processing);
		// The code is always sent to the stored phone, not to anything the user typed.
		presenterStep1.sendVcode((String) SPUtils.get(this,"phone",""));
	}

	private void submit(){
		showProgress(R.string.processing);
		// The typed code is sent as is; an empty code is only blocked by the disabled next button.
		presenterStep1.checkVcode(editInput.getText().toString());
	}


	@Override
	public void sendMessageCodeSuccess() {
		countTimer.start();
	}

	@Override
	public void checkMessageCodeSuccess() {
		getOperation().forward(UserStatusSetTransPwdActivity.class);
		// This screen is finished so back navigation skips the verification step.
		finish();
	}

	@Override
	public void finishRefresh() {
		hideProgress();
	}

	@Override
	public void showMessage(String str) {
		if(StrUtils.notEmpty(str)){
			MyToast.toast(str);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The countdown ends with the screen, so it no longer ticks into a finished one.
		if (countTimer != null) {
			countTimer.cancel();
		}
	}
}
