/*
 * Submits a name and ID-card number to RealNamePresenter for real-name verification, then
 * continues the account setup chain. On success it opens the SMS step when no transaction password
 * is set, or else the bank binding when no card is bound, and then finishes in either case.
 */
package com.quararo.v.view_impl.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quararo.R;
import com.quararo.m.G;
import com.quararo.presenter.RealNamePresenter;
import com.quararo.v.view_interface.IRealNameActivity;
import com.quararo.view.MyToast;
import com.quararo.view.TitleView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import util.SPUtils;
import util.StrUtils;

/**
 * - 认证界面
 */
public class UserStatusSetRealNameActivity extends BaseActivity implements IRealNameActivity{

	private RealNamePresenter presenter;
	@Bind(R.id.title)
	TitleView title;
	@Bind(R.id.realname_btn)
	Button realnameBtn;
	@Bind(R.id.name_edit)
	EditText nameEdit;
	@Bind(R.id.idcard_edit)
	EditText idcardEdit;
	@Bind(R.id.image_status)
	ImageView imageStatus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_userstatus_realname);
		ButterKnife.bind(this);
		presenter = new RealNamePresenter();
		presenter.attachView(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initView() {
	}

	@Override
	public void initTitle() {
		title.setBTitle("实名认证");
		title.clickLeftGoBack(getWContext());
	}


	@OnClick(R.id.realname_btn)
	public void onClick() {
		// The name is checked before the ID number, so only the first missing field is reported.
		if (StrUtils.isEmpty(nameEdit.getText().toString())){
			MyToast.toast("请输入姓名");
		}else if (StrUtils.isEmpty(idcardEdit.getText().toString())){
			MyToast.toast("请输入身份证号");
		}else{
			showProgress(R.string.processing);
			try {
				// The name is URL-encoded as UTF-8 before it reaches the presenter, while the ID
				// number is passed unchanged.
				presenter.performRealName(URLEncoder.encode(nameEdit.getText().toString(), "utf-8"),idcardEdit.getText().toString());
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void realNameSuccess() {
		// The plain typed name is saved, not the encoded form. The bank screen later reads it
		// under "realname".
		SPUtils.put(this,"realname",nameEdit.getText().toString());
		SPUtils.put(this, G.SP_REALVERIFYSTATUS, "1");
		// When the password is set and the card is bound, no new screen opens and this one only
		// finishes.
		if(!G.isTransPassSetted(this)){
			getOperation().forward(UserStatusSendMessageActivity.class);
		}else if(!G.isBindBankCard(this)){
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
		if(StrUtils.notEmpty(str)){
			MyToast.toast(str);
		}
	}
}
