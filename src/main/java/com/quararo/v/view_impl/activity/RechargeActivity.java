/*
 * Recharge flow. initData shows the saved name and asks the presenter for the bound card, which
 * arrives in getUserCardInfoSuccess; the confirm button is enabled only while an amount is typed
 * and the checkbox is ticked. A click sends the amount to the presenter, and the order data
 * returned in getRechargeDataSuccess is copied into a Bundle for FyPay.pay. The SDK's reply
 * message is parsed for a code, opens SuccessActivity or shows a toast, and then closes this
 * screen.
 */
package com.quararo.v.view_impl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvatia.pay.FyPay;
import com.talvatia.pay.FyPayCallBack;
import com.quararo.R;
import com.quararo.m.respEntity.BankIconEnum;
import com.quararo.m.respEntity.RechargeInfo;
import com.quararo.m.respEntity.UserBankCardInfo;
import com.quararo.presenter.RechargePresenter;
import com.quararo.v.view_interface.IRechargeActivity;
import com.quararo.view.MyToast;
import com.quararo.view.TitleView;

import util.SPUtils;
import util.StrUtils;
import util.Tool;

/**
 * Recharge screen: shows the user's bound bank card and limits, asks the server for signed order
 * data, then hands payment to the Talvatia SDK.
 */
public class RechargeActivity extends BaseActivity implements IRechargeActivity {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.bank_no)
    TextView bankNo;
    @Bind(R.id.bank_limit)
    TextView bankLimit;
    @Bind(R.id.edit_input)
    EditText editInput;
    @Bind(R.id.recharge_btn_ok)
    Button rechargeBtnOk;
    @Bind(R.id.checkbox)
    CheckBox checkbox;
    @Bind(R.id.bank_img)
    ImageView bankImg;
    private RechargePresenter rechargePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        // The presenter is created before super.onCreate because initData calls it, so it must
        // exist before any call to initData.
        rechargePresenter = new RechargePresenter();
        rechargePresenter.attachView(this);
        super.onCreate(savedInstanceState);
        // Puts the payment SDK in release (live) mode before it is initialised; true means release.
        FyPay.setDev(true);
        FyPay.init(this);
    }

    @Override
    public void initData() {
        name.setText(Tool.disName((String) SPUtils.get(this, "realname", "")));
        rechargePresenter.getUserBankCardInfo(this);
    }

    @Override
    public void initView() {
        editInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both listeners apply the same rule, because either an edit or a tick can change
                // it: text 100 with the box unticked leaves the button disabled, and ticking the
                // box then enables it.
                rechargeBtnOk.setEnabled(s.length() != 0 && checkbox.isChecked());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                rechargeBtnOk.setEnabled(isChecked && editInput.length() != 0);
            }
        });

    }

    @Override
    public void initTitle() {
        title.setStringBTitle("充值");
        title.clickLeftGoBack(getWContext());
    }

    @Override
    public void getUserCardInfoSuccess(UserBankCardInfo userBankCardInfo) {
        String cardNo = userBankCardInfo.getCard_no();
        String bankTxt = "";
        if (StrUtils.notEmpty(cardNo)) {
            // Shows the bank name plus the last four characters: card 6222000012345678 gives the
            // bank name followed by (尾号5678). cardNo needs at least four characters here; an empty
            // number leaves the label blank.
            bankTxt = userBankCardInfo.getBank_name() + "(尾号" + cardNo.substring(cardNo.length() - 4, cardNo.length()) + ")";
        }
        bankNo.setText(bankTxt);
        // Limits are joined as returned, in units of 万: single 5 and daily 20 give 单笔最高5万，日累计20万.
        String bankLimitStr = "单笔最高" + userBankCardInfo.getSingleAmount() + "万，日累计" +
                userBankCardInfo.getDailyAmont() + "万";
        bankLimit.setText(bankLimitStr);
        // When no BankIconEnum entry matches the bank name, bankImg keeps the image from the
        // layout.
        if (BankIconEnum.getByBankName(userBankCardInfo.getBank_name()) != null) {
            bankImg.setImageResource(BankIconEnum.getByBankName(userBankCardInfo.getBank_name()).getBankImg());
        }
    }

    @Override
    public void getRechargeDataSuccess(RechargeInfo rechargeInfo) {
        hideProgress();
        Bundle mchnt_bundle = new Bundle();
        // Each value is copied unchanged from RechargeInfo, signature included, under the key
        // names the pay SDK reads.
        mchnt_bundle.putString("mchnt_cd", rechargeInfo.getMCHNTCD());//商户代码
        mchnt_bundle.putString("mchnt_amt", rechargeInfo.getAMT());//金额
        mchnt_bundle.putString("mchnt_url", rechargeInfo.getBACKURL());//后台通知地址
        mchnt_bundle.putString("mchnt_bank_number", rechargeInfo.getBANKCARD());//银行卡号
        mchnt_bundle.putString("mchnt_order_id", rechargeInfo.getMCHNTORDERID());//商户订单号
        mchnt_bundle.putString("mchnt_user_idcard_type", rechargeInfo.getIDTYPE());//证件类型
        mchnt_bundle.putString("mchnt_user_id", rechargeInfo.getUSERID());//用户标识
        mchnt_bundle.putString("mchnt_user_idnu", rechargeInfo.getIDNO());//身份证号
        mchnt_bundle.putString("mchnt_user_name", rechargeInfo.getNAME());//用户名
        mchnt_bundle.putString("mchnt_sing_key", rechargeInfo.getSIGN());//签名
        mchnt_bundle.putString("mchnt_sdk_signtp", rechargeInfo.getSIGNTP());//签名类型
        mchnt_bundle.putString("mchnt_sdk_type", rechargeInfo.getTYPE());//类型
        mchnt_bundle.putString("mchnt_SDK_version", rechargeInfo.getVERSION());//SDK版本
        FyPay.pay(RechargeActivity.this, mchnt_bundle, new FyPayCallBack() {

            @Override
            public void onPayComplete(String status, String desc, Bundle bundle) {
                // Only status 0001 shows desc as a toast; this callback never finishes the screen.
                if (status.equals("0001")) {
                    MyToast.toast(desc);
                }
            }

            @Override
            public void onPayBackMessage(String message) {
                try {
                    // 14 and 13 are the lengths of the opening tags, so each substring starts just
                    // past its tag: <RESPONSECODE>0000</RESPONSECODE> yields 0000. A missing tag
                    // makes indexOf return -1, substring throws, and control lands in the catch.
                    String code = message.substring(message.indexOf("<RESPONSECODE>") + 14, message
                            .indexOf("</RESPONSECODE>"));
                    String msg = message.substring(message.indexOf("<RESPONSEMSG>") + 13, message
                            .indexOf("</RESPONSEMSG>"));
                    if ("0000".equals(code)) {
                        Intent intent = new Intent(RechargeActivity.this, SuccessActivity.class);
                        // With CLEAR_TOP plus SINGLE_TOP, an existing SuccessActivity in the stack
                        // is reused and the activities above it are removed, rather than a new
                        // copy being stacked.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("from", "recharge");
                        // The amount passed on is the text still in the input field, not the AMT
                        // returned in RechargeInfo.
                        intent.putExtra("money", editInput.getText().toString());
                        startActivity(intent);

                    } else {
                        MyToast.toast(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // On a parse failure, the raw reply itself is shown.
                    MyToast.toast(message);
                }
                // This runs after every branch, including the catch.
                finish();
            }
        });
    }

    private void recharge() {
        // The text is passed exactly as typed, with no number parsing here.
        rechargePresenter.getRechargeData(editInput.getText().toString());
    }


    @OnClick({R.id.recharge_btn_ok,R.id.protocol_text})
    public void onClick(View view) {
        // Only recharge_btn_ok has a case, so a tap on protocol_text reaches this method and does
        // nothing.
        switch (view.getId()) {
            case R.id.recharge_btn_ok:
                recharge();
                break;
        }
    }

    @Override
    public void finishRefresh() {
        hideProgress();
    }

    @Override
    public void showMessage(String message) {
        if (StrUtils.notEmpty(message)) {
            MyToast.toast(message);
        }
    }
}
