/*
 * Sets the transaction password through two entries of a six-digit grid. The first full entry is
 * kept and the grid is cleared for confirmation; the second full entry sends both values to
 * SetTransPresenterStep2. The title's reset button returns to the first entry. On success the
 * password flag is saved, the bank binding screen opens if no card is bound, and this screen
 * finishes.
 */
package com.quararo.v.view_impl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quararo.R;
import com.quararo.m.G;
import com.quararo.presenter.SetTransPresenterStep2;
import com.quararo.v.view_interface.ISetTransPwdActivity;
import com.quararo.view.MyToast;
import com.quararo.view.PasswordView.GridPasswordView;
import com.quararo.view.TitleView;

import util.SPUtils;
import util.StrUtils;

/**
 *  - 设置交易密码界面
 */
public class UserStatusSetTransPwdActivity extends BaseActivity implements ISetTransPwdActivity {


	private SetTransPresenterStep2 presenter;
	/**
	 * Switches between capture and submit in onInputFinish; the reset button sets it back to true.
	 */
	private boolean isFirstInput = true; //true：第一次输入 false：第二次确认输入

	private String firstInputPassword;

	@Bind(R.id.title)
	TitleView title;
	@Bind(R.id.code_input)
	GridPasswordView codeInput;
	@Bind(R.id.transpwd_txt)
	TextView transpwdTxt;
	@Bind(R.id.image_status)
	ImageView imageStatus;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_userstatus_transpwd);
		ButterKnife.bind(this);
		presenter = new SetTransPresenterStep2();
		presenter.attachView(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initData() {
	}

	@Override
	public void initView() {
		// The status image changes only when a card is already bound; otherwise the layout's image
		// stays.
		if(G.isBindBankCard(this)){
			imageStatus.setImageResource(R.drawable.real1pwd1bank1);
		}
		codeInput.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
			@Override
			public void onTextChanged(String psw) {
			}

			@Override
			public void onInputFinish(String psw) {
				// The first completion stores the password and shows reset; the second completion
				// submits. For example, entering 123456 and then 123456 sends ("123456", "123456",
				// "set").
				if (isFirstInput) {
					isFirstInput = false;
					firstInputPassword = codeInput.getPassWord();
					codeInput.clearPassword();
					title.setRightTextBtnVisiblity(View.VISIBLE);
					transpwdTxt.setText("请再次输入6位交易密码确认");
				} else {
					submit();
				}
			}
		});
	}

	@Override
	public void initTitle() {
		title.setBTitle("设置交易密码");
		title.clickLeftGoBack(getWContext());
		title.setRightButton("重置", new TitleView.OnRightButtonClickListener() {
			@Override
			public void onClick(View button) {
				isFirstInput = true;
				codeInput.clearPassword();
				firstInputPassword = "";
				transpwdTxt.setText("请输入6位数字交易密码");
				title.setRightTextBtnVisiblity(View.INVISIBLE);
			}
		});
		// Reset stays hidden until the first entry is complete.
		title.setRightTextBtnVisiblity(View.INVISIBLE);
	}


	private void submit() {
		showProgress(R.string.processing);
		// Both entries go to the presenter with mode "set"; any comparison of the two entries
		// happens there.
		presenter.setTransPass(firstInputPassword, codeInput.getPassWord(), "set");
	}

	@Override
	public void setTransPassSuccess() {
		// The flag is saved before the bank check so later screens see the password as set.
		SPUtils.put(this, G.SP_PAYPASSWORDSTATUS, "1");
		if(!G.isBindBankCard(this)){
			getOperation().forward(UserStatusBindBankActivity.class);
		}
		finish();
	}

	@Override
	public void finishRefresh() {
		hideProgress();
	}

	@Override
	public void showMessage(String str) {
		if (StrUtils.notEmpty(str)) {
			MyToast.toast(str);
		}
	}
}
