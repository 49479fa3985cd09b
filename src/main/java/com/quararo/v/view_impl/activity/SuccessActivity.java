/*
 * Shows a confirmation screen after one of several account actions, chosen by the string passed
 * under PARAMETER_FROM. setUpForSource switches on that value to pick the title and message and to
 * toggle which layout sections and buttons are visible. It also fills amounts from intent extras,
 * from SPUtils storage or, for an investment, from a network request for the expected interest.
 * The three buttons share onClick, which forwards to MainActivity with a mainfragment_id or, after
 * an investment, to SelfInvestRecordActivity.
 */
package com.quararo.v.view_impl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quararo.R;
import com.quararo.Service.LoanService;
import com.quararo.Service.RxService;
import com.quararo.m.G;
import com.quararo.m.HttpResponseFunc;
import com.quararo.m.ServerResponseFunc;
import com.quararo.m.respEntity.LoanInterest;
import com.quararo.m.respEntity.LoanItemDetail;
import com.quararo.view.TitleView;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.NumberUtils;
import util.SPUtils;
import util.StrUtils;

/**
 * 成功提示页面
 */

public class SuccessActivity extends BaseActivity {
    /**
     * Intent extra key naming the action. The other constants are its accepted values, except
     * PARAMETER_DATA and PARAMETER_MONEY, which are further keys.
     */
    public static final String PARAMETER_FROM = "from";
    public static final String PARAMETER_REALNAME = "realname";
    public static final String PARAMETER_BINDCARD = "bindcard";
    public static final String PARAMETER_WITHDRAW = "withdraw";
    public static final String PARAMETER_PASSWROD = "password";
    public static final String PARAMETER_INVEST = "invest";
    public static final String PARAMETER_TRANSPASSWORD = "transpassword";
    public static final String PARAMETER_DATA = "data";
    public static final String PARAMETER_RECHARGE = "recharge";//充值
    public static final String PARAMETER_MONEY = "money";
    public static final String PARAMETER_ALL = "all";//有银行卡和交易密码
    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.success_text)
    TextView successText;
    @Bind(R.id.btn_ok)
    Button btnOk;
    @Bind(R.id.borrow_name)
    TextView borrowName;
    @Bind(R.id.invest_account)
    TextView investAccount;
    @Bind(R.id.invest_profit)
    TextView investProfit;
    @Bind(R.id.invest_lay)
    LinearLayout investLay;
    @Bind(R.id.goon_lay)
    LinearLayout goonLay;
    @Bind(R.id.recharge_num)
    TextView rechargeNum;
    @Bind(R.id.account_usable)
    TextView accountUsable;
    @Bind(R.id.recharge_lay)
    LinearLayout rechargeLay;
    @Bind(R.id.goon_lay_btn)
    TextView goonLayBtn;
    @Bind(R.id.withdraw_num)
    TextView withdrawNum;
    @Bind(R.id.withdraw_bank)
    TextView withdrawBank;
    @Bind(R.id.withdraw_lay)
    LinearLayout withdrawLay;
    @Bind(R.id.goon_selfcenter_btn)
    TextView goonSelfcenterBtn;
    /**
     * Set by setUpForSource for initTitle and initView to read; both stay null when the source
     * matches no case.
     */
    String successWords;
    String titleStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_success);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        successText.setText(successWords);
    }

    @Override
    public void initTitle() {
        // setUpForSource fills titleStr and successWords here. initView reads successWords
        // afterwards, so this hook has to run first.
        setUpForSource();
        title.setBTitle(titleStr);

    }

    private void setUpForSource() {
        // The extra must be present, because switching on a null String throws
        // NullPointerException. An unknown value matches no case, so no visibility, text or title
        // is set.
        switch (getIntent().getStringExtra(PARAMETER_FROM)) {
            // The plain confirmations (real name, bank card, login password, transaction password,
            // all) only show btnOk. The withdraw, invest and recharge cases hide it and show
            // goonLay with their own section instead.
            case PARAMETER_REALNAME:
                btnOk.setVisibility(View.VISIBLE);
                titleStr = "实名认证";
                successWords = "恭喜您，实名认证通过";
                break;
            case PARAMETER_BINDCARD:
                btnOk.setVisibility(View.VISIBLE);
                titleStr = "绑定银行卡";
                successWords = "恭喜您，银行卡绑定成功";
                break;
            case PARAMETER_WITHDRAW:
                withdrawLay.setVisibility(View.VISIBLE);
                withdrawNum.setText(getIntent().getStringExtra(PARAMETER_MONEY));
                btnOk.setVisibility(View.GONE);
                goonLay.setVisibility(View.VISIBLE);
                // The bank text comes from local storage under bank_str, not from the intent, and
                // is empty if nothing was saved.
                String bankStr = (String) SPUtils.get(SuccessActivity.this, "bank_str", "");
                withdrawBank.setText(bankStr);
                titleStr = "提现";
                successWords = "提现申请已提交，等待银行处理";
                break;
            case PARAMETER_PASSWROD://修改密码
                btnOk.setVisibility(View.VISIBLE);
                titleStr = "修改登录密码";
                successWords = "恭喜您，登录密码修改成功";
                break;
            case PARAMETER_TRANSPASSWORD:
                btnOk.setVisibility(View.VISIBLE);
                titleStr = "交易密码";
                successWords = "恭喜您，交易密码设置成功";
                break;
            case PARAMETER_INVEST:
                // Investment data arrives in a nested Bundle. PARAMETER_DATA is the key both for
                // the Bundle in the intent and for the LoanItemDetail inside it, and
                // PARAMETER_MONEY holds the amount. The Bundle itself must be present.
                Bundle bundle = getIntent().getBundleExtra(PARAMETER_DATA);
                LoanItemDetail data = (LoanItemDetail) bundle.getSerializable(PARAMETER_DATA);
                String money = bundle.getString(PARAMETER_MONEY);
                // Without loan details, the name, amount and interest stay unset, but the
                // investment section still becomes visible below.
                if (data != null) {
                    borrowName.setText(data.getBorrowName());
                    investAccount.setText(money);
                    // borrowId becomes a string by concatenation; the interest fills investProfit
                    // later, after this method has returned.
                    getInterest(data.getBorrowId() + "", money);
                }
                titleStr = "投资";
                successWords = "恭喜您，投资成功";
                btnOk.setVisibility(View.GONE);
                investLay.setVisibility(View.VISIBLE);
                goonLay.setVisibility(View.VISIBLE);
                break;
            case PARAMETER_RECHARGE:
                rechargeLay.setVisibility(View.VISIBLE);
                rechargeNum.setText(getIntent().getStringExtra(PARAMETER_MONEY));
                btnOk.setVisibility(View.GONE);
                goonLay.setVisibility(View.VISIBLE);
                // The displayed balance is the stored usable amount plus the amount just
                // recharged, shown with two decimals. For example, "100.5" stored plus "50"
                // recharged shows 150.50. The stored value defaults to "0" when absent.
                double usable = NumberUtils.parseDouble((String) SPUtils.get(this, "accountUsable", "0"));
                accountUsable.setText(StrUtils.formatAmount(usable + NumberUtils.parseDouble(getIntent().getStringExtra(PARAMETER_MONEY)), 2));
                titleStr = "充值";
                successWords = "恭喜您，充值成功";
                break;
            case PARAMETER_ALL://有交易密码和银行卡
                titleStr = "完成";
                successWords = "恭喜您，信息绑定成功";
                btnOk.setVisibility(View.VISIBLE);
                break;
        }
    }


    @OnClick({R.id.btn_ok, R.id.goon_lay_btn, R.id.goon_selfcenter_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok://完成按钮
                getOperation().addParameter("mainfragment_id", 2);
                getOperation().forward(MainActivity.class);
                break;
            case R.id.goon_lay_btn:
                getOperation().addParameter("mainfragment_id", 1);
                getOperation().forward(MainActivity.class);
                break;
            case R.id.goon_selfcenter_btn:
                // Checks the launch extra again, since only the investment source has its own
                // record screen to go to.
                if (PARAMETER_INVEST.equals(getIntent().getStringExtra(PARAMETER_FROM))) {
                    getOperation().forward(SelfInvestRecordActivity.class);
                } else {
                    getOperation().addParameter("mainfragment_id", 2);
                    getOperation().forward(MainActivity.class);
                }
                break;
        }
    }

    public void getInterest(String borrowId, String tenderMoney) {
        // The request parameters start from G.getCommonMap and add the loan id and the invested
        // amount.
        final HashMap<String, String> map = G.getCommonMap();
        map.put("borrowId", borrowId);
        map.put("tenderMoney", tenderMoney);
        RxService.createApi(LoanService.class)
                .getLoanInterest(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<LoanInterest>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribe(new Subscriber<LoanInterest>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(LoanInterest loanInterest) {
                        // Concatenating with an empty string prints the interest through its
                        // string form, whatever its type.
                        investProfit.setText(loanInterest.getInterest() + "");
                    }
                });
    }
}
