/*
 * Shows the user's bound bank card, or a prompt to add one when no card is bound. onCreate sets
 * the layout and binds the views, then creates a presenter and attaches this activity to it. On
 * each resume the bind flag from G picks which of the two layouts is visible; for a bound card it
 * asks the presenter for the card details. Those details come back through getUserCardInfoSuccess,
 * which fills the text fields and the bank icon. Tapping the add-card layout routes the user by
 * real-name and transaction-password state.
 */
package com.quararo.v.view_impl.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quararo.R;
import com.quararo.m.G;
import com.quararo.m.respEntity.BankIconEnum;
import com.quararo.m.respEntity.UserBankCardInfo;
import com.quararo.presenter.UserBankCardInfoPresenter;
import com.quararo.v.view_interface.IUserBankCardInfoView;
import com.quararo.view.MyToast;
import com.quararo.view.TitleView;
import com.quararo.view.mydialog.DialogManager;

import util.StrUtils;

public class UserBankCardInfoActivity extends BaseActivity implements IUserBankCardInfoView{
	
	@Bind(R.id.title)
	TitleView title;
	@Bind(R.id.binded_lay)
	LinearLayout bindedLay;
	@Bind(R.id.unbind_lay)
	LinearLayout unbindLay;
	@Bind(R.id.bank_name)
	TextView bankName;
	@Bind(R.id.bank_card)
	TextView bankCard;
	@Bind(R.id.bank_limit)
	TextView bankLimit;
	@Bind(R.id.phoneText)
	TextView phoneText;
	@Bind(R.id.bank_icon)
	ImageView bankIcon;

	private UserBankCardInfoPresenter userBankCardInfoPresenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Views are bound before super.onCreate runs, so fields such as title are already set for
		// anything the base class's onCreate calls.
		setContentView(R.layout.user_bankcardinfo);		
		ButterKnife.bind(this);
		super.onCreate(savedInstanceState);
		userBankCardInfoPresenter = new UserBankCardInfoPresenter();
		userBankCardInfoPresenter.attachView(this);
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void initView() {

	}
	

	@Override
	public void initTitle() {
		title.setBTitle("我的银行卡");
		title.clickLeftGoBack(getWContext());
		title.setRightButton("限额说明", new TitleView.OnRightButtonClickListener() {
			@Override
			public void onClick(View button) {
				getOperation().forward(BankLimitListActivity.class);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The bind state is read again on every resume, so returning from the bind flow switches
		// to the card layout and fetches the card details again.
		if (G.isBindBankCard(this)) {
			bindedLay.setVisibility(View.VISIBLE);
			unbindLay.setVisibility(View.GONE);
			getUserCardInfo();
		} else {
			bindedLay.setVisibility(View.GONE);
			unbindLay.setVisibility(View.VISIBLE);
		};
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		hideProgress();
	}


	@Override
	public void finishRefresh() {
		
	}

	@Override
	public void showMessage(String msg) {
		// Empty messages are dropped. A null msg still reaches MyToast, because equals on the
		// literal returns false for null.
		if(!"".equals(msg)){
			MyToast.toast(msg);
		}
		
	}

	/**
	 * Real-name authentication is checked first; without it a confirm dialog leads to real-name
	 * setup. An authenticated user with no transaction password goes to the send-message screen,
	 * and one who has it goes to the bind-bank screen.
	 */
	@OnClick(R.id.unbind_add_lay)
	public void onClick() {
		if (G.isRealNameAuth(this)) {
			if (!G.isTransPassSetted(this)) {
				getOperation().forward(UserStatusSendMessageActivity.class);
			} else {
				getOperation().forward(UserStatusBindBankActivity.class);
			}
		} else {
			DialogManager.showConfirmDialog(this, "您尚未通过实名认证", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					getOperation().forward(UserStatusSetRealNameActivity.class);
				}
			});
		}
	}

	@Override
	public void getUserCardInfo() {
		userBankCardInfoPresenter.getUserBankCardInfo(this);
	}

	@Override
	public void getUserCardInfoSuccess(UserBankCardInfo userBankCardInfo) {
		bankName.setText(userBankCardInfo.getBank_name());
		bankCard.setText(userBankCardInfo.getCard_no());
		phoneText.setText(StrUtils.hidePhoneNumber(userBankCardInfo.getTelephone()));
		// Both amounts are concatenated as returned, in units of 万. For example, a single limit of
		// 5 and a daily limit of 20 give "支付单笔限额5万，日累计20万".
		String bankLimitStr = "支付单笔限额" + userBankCardInfo.getSingleAmount() + "万，日累计" + userBankCardInfo.getDailyAmont() + "万";
		bankLimit.setText(bankLimitStr);
		// The icon is set only when the bank name maps to a BankIconEnum entry; otherwise the icon
		// view keeps whatever image the layout gave it.
		if (BankIconEnum.getByBankName(userBankCardInfo.getBank_name())!=null) {
			bankIcon.setImageResource(BankIconEnum.getByBankName(userBankCardInfo.getBank_name()).getBankImg());
		}
	}
}
