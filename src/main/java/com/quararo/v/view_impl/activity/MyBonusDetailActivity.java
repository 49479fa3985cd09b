/*
 * Displays one bonus coupon passed in the intent as a Serializable MyBonus. Its expiry, amount and
 * use conditions are filled straight from that object, and no presenter is involved.
 */
package com.quararo.v.view_impl.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quararo.R;
import com.quararo.m.respEntity.MyBonus;
import com.quararo.view.TitleView;

public class MyBonusDetailActivity extends BaseActivity {

	public static final String PARAMETER_BONUS = "bonus";

	@Bind(R.id.title) TitleView title;
	@Bind(R.id.time) TextView time;
	@Bind(R.id.num) TextView num;

	@Bind(R.id.text1) TextView amountText;
	@Bind(R.id.text2) TextView conditionText;
	@Bind(R.id.text3) TextView termText;

	private MyBonus myBonus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_bonus_detail);
		ButterKnife.bind(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initData() {
		// Without the extra, myBonus stays null and every text keeps its layout value.
		myBonus= (MyBonus) getIntent().getSerializableExtra(PARAMETER_BONUS);
		if (myBonus!=null){
			time.setText("有效期至"+myBonus.getTime());
			// Appending "" turns the amount into text, e.g. an amount of 10 shows as "10".
			num.setText(myBonus.getAmount()+"");

			amountText.setText(String.format("此券金额：%s元",myBonus.getAmount()));
			// %s uses each value's string form, so a null field appears as the text null.
			conditionText.setText(String.format("投资满%s元才能使用，红包有效期%s天",myBonus.getUserMoney(),myBonus.getValidTime()));
			termText.setText(String.format("投资期限需大于%s天。",myBonus.getTimeLimit()));
		}
	}

	@Override
	public void initView() {

	}

	@Override
	public void initTitle() {
		title.clickLeftGoBack(getWContext());
		title.setBTitle("详情");
	}

}
