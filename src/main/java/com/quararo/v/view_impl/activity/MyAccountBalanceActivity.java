/*
 * Shows the account's usable and withdrawable balances and leads to the recharge or withdraw
 * screens. initData asks MyAssetDetailPresenter for the asset detail, and the presenter answers
 * through getDataSuccess or showMessage. initView fills a fixed notice. Recharge and withdraw
 * first go through checkStatus, which routes the user to the first unfinished setup step instead.
 */
package com.quararo.v.view_impl.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quararo.R;
import com.quararo.m.G;
import com.quararo.m.respEntity.UserAssetDetail;
import com.quararo.presenter.MyAssetDetailPresenter;
import com.quararo.v.view_interface.IMyAssetDetaiActivity;
import com.quararo.view.MyToast;

import util.StrUtils;

public class MyAccountBalanceActivity extends BaseActivity implements IMyAssetDetaiActivity {
    @Bind(R.id.balance_tip_text)
    TextView balanceTipText;
    @Bind(R.id.acccount_usable)
    TextView acccountUsable;
    @Bind(R.id.withdraw_money_text)
    TextView withdrawMoneyText;

    private MyAssetDetailPresenter presenter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mybalance);
        ButterKnife.bind(this);
        presenter = new MyAssetDetailPresenter();
        presenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override public void initData() {
        presenter.getAssetDetail(this);
    }

    @Override public void initView() {
        // Html.fromHtml turns the font tag into styled text, so only the leading phrase is colored
        // and the rest stays plain.
        balanceTipText.setText(Html.fromHtml("<font color='#ff7300'>温馨提示</font>：账户提现,工作日资金将在(T+1)24点前转入您的银行卡。"));
    }

    @Override
    public void initTitle() {

    }

    @OnClick({R.id.left_btn, R.id.recharge, R.id.withdraw})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_btn:
                finish();
                break;
            case R.id.recharge:
                // A false result means checkStatus has already opened a setup screen, so nothing
                // else is forwarded on this click.
                if(checkStatus()) {
                    getOperation().forward(RechargeActivity.class);
                }
                break;
            case R.id.withdraw:
                if(checkStatus()) {
                    getOperation().forward(WithdrawActivity.class);
                }
                break;
        }
    }

    // Sends the user to the first missing setup step; true when all steps are done.
    private boolean checkStatus() {
        boolean allSet = false;
        // The checks run in a fixed order: real-name verification, then transaction password, then
        // bank card. For example, a verified user with no password is sent to the password screen
        // even if no card is bound either.
        if(!G.isRealNameAuth(this)) {
            getOperation().forward(UserStatusSetRealNameActivity.class);
        } else if(!G.isTransPassSetted(this)) {
            getOperation().forward(UserStatusSetTransPwdActivity.class);
        } else if(!G.isBindBankCard(this)) {
            getOperation().forward(UserStatusBindBankActivity.class);
        } else {
            allSet = true;
        }
        return allSet;
    }

    @Override public void getDataSuccess(UserAssetDetail data) {
        // Only the usable and withdrawable amounts are shown on this screen, each formatted by
        // G.parseAmount.
        acccountUsable.setText(G.parseAmount(data.getMoney_usable()));
        withdrawMoneyText.setText(G.parseAmount(data.getMoney_withdraw()));
    }

    @Override public void finishRefresh() {

    }

    @Override public void showMessage(String msg) {
        if(StrUtils.notEmpty(msg)) {
            MyToast.toast(msg);
        }
    }
}
