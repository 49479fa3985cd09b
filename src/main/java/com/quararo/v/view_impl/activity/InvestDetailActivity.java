/*
 * Confirms a tender before the trade password is asked. initView reads the loan, the amount, the
 * bonus and the usable balance from the Intent and shows them. initData then asks the presenter
 * for the bound card, and the result arrives in getUserCardInfoSuccess. The confirm button
 * forwards the tender fields to TransPassInputActivity.
 */
package com.quararo.v.view_impl.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.quararo.R;
import com.quararo.m.respEntity.LoanItemDetail;
import com.quararo.m.respEntity.UserBankCardInfo;
import com.quararo.presenter.InvestDetailPresenter;
import com.quararo.v.view_interface.IInvestDetailActivity;
import com.quararo.view.MyToast;
import com.quararo.view.TitleView;

import util.StrUtils;

/**
 * 投资确认: the loan, the amount, the bonus and the bound card; "确认投资" goes on to the trade
 * password. Extras: loanitem, borrow_id, invest_amount, usable_amount (a String or a number),
 * bonus_id and bonus_amount (absent when no bonus was chosen, as from BonusChooseActivity).
 */
public class InvestDetailActivity extends BaseActivity implements IInvestDetailActivity, View.OnClickListener {

    private TitleView title;
    private TextView borrowName;
    private TextView borrowRate;
    private TextView borrowTimelimit;
    private TextView investAmountText;
    private TextView bonusAmountText;
    private TextView usableAmountText;
    private TextView bankCardText;

    private InvestDetailPresenter investDetailPresenter;

    private LoanItemDetail loanItemDetail;
    private String borrowId;
    private String investAmount;
    private String bonusId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_invest_detail);
        title = (TitleView) findViewById(R.id.title);
        borrowName = (TextView) findViewById(R.id.borrow_name);
        borrowRate = (TextView) findViewById(R.id.borrow_rate);
        borrowTimelimit = (TextView) findViewById(R.id.borrow_timelimit);
        investAmountText = (TextView) findViewById(R.id.invest_amount);
        bonusAmountText = (TextView) findViewById(R.id.bonus_amount);
        usableAmountText = (TextView) findViewById(R.id.usable_amount);
        bankCardText = (TextView) findViewById(R.id.bank_card);
        super.onCreate(savedInstanceState);
        // The presenter is attached after super.onCreate but before onPostCreate, so it exists by
        // the time initData calls getUserBankInfo. initView runs inside super.onCreate and must
        // not use it.
        investDetailPresenter = new InvestDetailPresenter();
        investDetailPresenter.attachView(this);
    }

    @Override
    public void initData() {
        getUserBankInfo();
    }

    @Override
    public void initView() {
        loanItemDetail = (LoanItemDetail) getIntent().getSerializableExtra("loanitem");
        // Read as a long with default 0, so a missing extra, or one stored as another type,
        // becomes "0".
        borrowId = String.valueOf(getIntent().getLongExtra("borrow_id", 0));
        investAmount = getIntent().getStringExtra("invest_amount");
        // No bonus is sent as id 0 and amount 0, as an empty MyBonus gives them.
        bonusId = getIntent().getStringExtra("bonus_id");
        if (bonusId == null) {
            bonusId = "0";
        }
        String bonusAmount = getIntent().getStringExtra("bonus_amount");
        if (bonusAmount == null) {
            bonusAmount = "0";
        }

        // With no loan extra, the name, rate and term keep whatever the layout shows.
        if (loanItemDetail != null) {
            borrowName.setText(loanItemDetail.getBorrowName());
            borrowRate.setText(loanItemDetail.getApr() + "%");
            // isDay 1 shows the term in days, any other value in months; for example validTime 3
            // with isDay 0 gives "3个月".
            if (loanItemDetail.getIsDay() == 1) {
                borrowTimelimit.setText(loanItemDetail.getValidTime() + "天");
            } else {
                borrowTimelimit.setText(loanItemDetail.getValidTime() + "个月");
            }
        }
        investAmountText.setText(investAmount + "元");
        bonusAmountText.setText(bonusAmount + "元");
        // String.valueOf takes either form of the extra; for example the String "1200.50" and the
        // double 1200.5 show as "1200.50元" and "1200.5元".
        usableAmountText.setText(String.valueOf(getIntent().getSerializableExtra("usable_amount")) + "元");
        findViewById(R.id.invest_confirm_btn).setOnClickListener(this);
    }

    @Override
    public void initTitle() {
        title.setBTitle("确认投资");
        title.clickLeftGoBack(getWContext());
    }

    @Override
    public void getUserBankInfo() {
        investDetailPresenter.getUserBankCardInfo(this);
    }

    @Override
    public void getUserCardInfoSuccess(UserBankCardInfo info) {
        // Shown as on the recharge screen: the bank and the last four digits.
        String cardNo = info.getCard_no();
        String bankTxt = "";
        // With no card number the label is set to empty text.
        if (StrUtils.notEmpty(cardNo)) {
            // Keeps only the last four digits; for example a card number ending in 1234 shows as
            // the bank name followed by "(尾号1234)".
            bankTxt = info.getBank_name() + "(尾号" + cardNo.substring(cardNo.length() - 4) + ")";
        }
        bankCardText.setText(bankTxt);
    }

    @Override
    public void onClick(View view) {
        // TransPassInputActivity makes the tender and, on success, hands the loan and the amount
        // to SuccessActivity.
        getOperation().addParameter(SuccessActivity.PARAMETER_FROM, SuccessActivity.PARAMETER_INVEST);
        getOperation().addParameter(SuccessActivity.PARAMETER_MONEY, investAmount);
        getOperation().addParameter("borrow_id", borrowId);
        getOperation().addParameter("bonus_id", bonusId);
        // The loan object is passed on even when this screen received none, so the next screen may
        // get null.
        getOperation().addParameter("loanitem", loanItemDetail);
        getOperation().forward(TransPassInputActivity.class);
    }

    /**
     * This screen has no pull-to-refresh, so there is nothing to stop here.
     */
    @Override
    public void finishRefresh() {

    }

    @Override
    public void showMessage(String message) {
        // Empty or null messages are dropped, so the presenter may call this without checking.
        if (StrUtils.notEmpty(message)) {
            MyToast.toast(message);
        }
    }
}
