package com.quararo.v.view_impl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.quararo.R;
import com.quararo.m.respEntity.RechargeInfo;
import com.quararo.presenter.TransPassPresenter;
import com.quararo.v.view_interface.ITransPassInputActivity;
import com.quararo.view.MyToast;
import com.quararo.view.PasswordView.GridPasswordView;
import com.quararo.view.TitleView;

import util.StrUtils;

/**
 * 输入交易密码: the last step of an investment ("from" = "invest", from InvestDetailActivity, with
 * "money", "borrow_id", "bonus_id" and "loanitem") or of a withdrawal ("from" = "withdraw", from
 * WithdrawActivity, with "money" and the city id in "data"). The full password is sent at once; on
 * success SuccessActivity shows the result.
 */
public class TransPassInputActivity extends BaseActivity implements ITransPassInputActivity {

    private TitleView title;
    private TextView moneyText;
    private GridPasswordView codeInput;

    private TransPassPresenter transPassPresenter;
    private String from;
    private String money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Pans the window when the keyboard shows, so the password grid stays visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_trans_pass_input);
        title = (TitleView) findViewById(R.id.title);
        moneyText = (TextView) findViewById(R.id.trans_money_text);
        codeInput = (GridPasswordView) findViewById(R.id.code_input);
        // The presenter reports back through the ITransPassInputActivity callbacks below.
        transPassPresenter = new TransPassPresenter();
        transPassPresenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // from decides both the label and the request. Anything other than the withdraw value,
        // including no extra, is treated as an investment.
        from = getIntent().getStringExtra(SuccessActivity.PARAMETER_FROM);
        money = getIntent().getStringExtra(SuccessActivity.PARAMETER_MONEY);
        if (SuccessActivity.PARAMETER_WITHDRAW.equals(from)) {
            moneyText.setText("提现金额：" + money + "元");
        } else {
            moneyText.setText("投资金额：" + money + "元");
        }
        codeInput.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
            }

            @Override
            public void onInputFinish(String psw) {
                // Fires as soon as all six boxes are filled, so there is no confirm button.
                // finishRefresh empties the grid for another try.
                submit(psw);
            }
        });
    }

    @Override
    public void initTitle() {
        title.setBTitle("输入交易密码");
        title.clickLeftGoBack(getWContext());
    }

    private void submit(String password) {
        // Hidden by finishRefresh on failure, and by the success callbacks.
        showProgress(R.string.processing);
        if (SuccessActivity.PARAMETER_WITHDRAW.equals(from)) {
            // The city id arrives as a long extra and is sent as text, or as "0" when it is
            // absent.
            transPassPresenter.performWithdraw(
                    String.valueOf(getIntent().getLongExtra(SuccessActivity.PARAMETER_DATA, 0)),
                    money, password);
        } else {
            // The app keeps no order number of its own; the tender sends an empty one.
            transPassPresenter.getInvestData2(getIntent().getStringExtra("borrow_id"), password,
                    money, getIntent().getStringExtra("bonus_id"), "");
        }
    }

    /**
     * No screen opens this one for a recharge: RechargeActivity asks for its order itself.
     */
    @Override
    public void getRechargeDataSuccess(RechargeInfo info) {
        hideProgress();
    }

    @Override
    public void getInvestDataSuccess(RechargeInfo info) {
        hideProgress();
        // SuccessActivity reads the invest case from a Bundle under "data": the loan under "data"
        // and the amount under "money".
        Bundle bundle = new Bundle();
        // loanitem is passed on as it was received from the invest detail screen.
        bundle.putSerializable(SuccessActivity.PARAMETER_DATA, getIntent().getSerializableExtra("loanitem"));
        bundle.putString(SuccessActivity.PARAMETER_MONEY, money);
        Intent intent = new Intent(this, SuccessActivity.class);
        intent.putExtra(SuccessActivity.PARAMETER_FROM, SuccessActivity.PARAMETER_INVEST);
        intent.putExtra(SuccessActivity.PARAMETER_DATA, bundle);
        startActivity(intent);
        // Closing the password screen means back from the result does not return to it.
        finish();
    }

    @Override
    public void performWithDrawSuccess() {
        hideProgress();
        getOperation().addParameter(SuccessActivity.PARAMETER_FROM, SuccessActivity.PARAMETER_WITHDRAW);
        getOperation().addParameter(SuccessActivity.PARAMETER_MONEY, money);
        getOperation().forward(SuccessActivity.class);
        // Same as the invest case: this screen closes once the result is shown.
        finish();
    }

    @Override
    public void finishRefresh() {
        // Called on failure (and before getInvestDataSuccess): the grid is emptied for a new try.
        hideProgress();
        codeInput.clearPassword();
    }

    @Override
    public void showMessage(String message) {
        // A null or empty message shows no toast.
        if (StrUtils.notEmpty(message)) {
            MyToast.toast(message);
        }
    }
}
