/*
 * Completes registration for a phone number passed in the intent, showing the number masked and
 * requesting a verification code as soon as data is initialised. Code requests go through
 * RegisterPresenter with a signKey read via SPUtils, and a successful request starts the countdown
 * on the code button. The register button is enabled or disabled as the agreement checkbox is
 * toggled. A register tap validates the code and password, hands an MD5 of the device id to
 * TrackingIO, then asks the presenter to register. loginSuccess opens MyBonusActivity and
 * loginFailed forwards to LoginAndRegisterActivity.
 */
package com.quararo.v.view_impl.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quararo.R;
import com.quararo.presenter.RegisterPresenter;
import com.quararo.v.view_interface.IRegisterActivity;
import com.quararo.view.MyToast;
import com.quararo.view.TitleView;
import com.quararo.view.myview.MyCountTimer;
import com.reyun.sdk.TrackingIO;
import com.umeng.analytics.AnalyticsConfig;

import util.MD5;
import util.SPUtils;
import util.StrUtils;

public class RegisterActivity extends BaseActivity implements IRegisterActivity {

    /**
     * Intent extra key for the phone number; initView reads it into telephone.
     */
    public static final String PARAMETER_PHONE = "phone";
    @Bind(R.id.title)
    TitleView titleView;
    @Bind(R.id.phone)
    TextView phone;
    @Bind(R.id.vcode_input)
    EditText vcodeInput;
    @Bind(R.id.getVerifyCode_btn)
    TextView getVerifyCodeBtn;
    @Bind(R.id.pass_input)
    EditText passInput;
    @Bind(R.id.clear_btn)
    ImageView clearBtn;
    @Bind(R.id.invite_input)
    EditText inviteInput;
    @Bind(R.id.checkbox)
    CheckBox checkbox;
    @Bind(R.id.loginAndRegister_btn)
    Button loginAndRegisterBtn;
    /**
     * Countdown on the verify-code button: created in initView, started after each successful code
     * request and cancelled in onDestroy.
     */
    private MyCountTimer countTimer;
    private String from;

    private RegisterPresenter registerPresenter;
    /**
     * Unmasked number used for code requests and registration, while the text view shows only the
     * masked form.
     */
    private String telephone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        registerPresenter = new RegisterPresenter();
        registerPresenter.attachView(this);
    }

    @Override
    public void initData() {
        // A code is requested as soon as data is initialised, without waiting for a tap on the
        // button.
        getMessageCode();
    }

    @Override
    public void initView() {
        from = this.getIntent().getStringExtra("from");
        telephone = getIntent().getStringExtra(PARAMETER_PHONE);
        phone.setText(StrUtils.hidePhoneNumber(telephone));

        passInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while the password has text; INVISIBLE keeps its
                // space in the layout.
                if (s.length() == 0) {
                    clearBtn.setVisibility(View.INVISIBLE);
                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        countTimer = new MyCountTimer(getVerifyCodeBtn, R.string.regist_vailde_string, R.color.textcolor_blue, R.color.tcolor_b3);
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This fires only when the checked state changes, so the button's state before the
                // first toggle comes from the layout.
                loginAndRegisterBtn.setEnabled(isChecked);
            }
        });
    }

    @Override
    public void initTitle() {
        titleView.setBTitle("注册");
        titleView.clickLeftGoBack(getWContext());
    }

    @Override
    protected void onDestroy() {
        // The null check covers an activity destroyed before initView created the timer.
        if (countTimer != null) {
            countTimer.cancel();
        }
        super.onDestroy();

    }

    @Override
    public void finishRefresh() {

    }


    @Override
    public void getMessageCode() {
        // Falls back to "" when no signKey is stored, and the key is passed to the presenter as
        // read.
        String signKey = (String)SPUtils.get(getApplicationContext(),"signKey","");
        registerPresenter.sendVcode(telephone,signKey);
    }

    /***
     * 获取验证码成功
     */
    @Override
    public void getMessageCodeSuccess() {
        // The countdown starts only after the presenter reports that the code was sent, not when
        // the button is tapped.
        countTimer.start();
    }

    /***
     * 注册
     */
    @Override
    public void goRegister() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // The raw device id is not sent; its MD5 hash is used as the account id.
        TrackingIO.setRegisterWithAccountID(MD5.getMD5ofStr(tm.getDeviceId()));
        // Password and code have passed checkInput, so both are non-empty; the invite code may be
        // empty. The channel comes from Umeng's AnalyticsConfig.
        registerPresenter.goRegister(this,telephone,passInput.getText().toString(),vcodeInput.getText().toString(),inviteInput.getText().toString(), AnalyticsConfig.getChannel(this));

    }

    @Override
    public void loginFailed() {
         getOperation().forward(LoginAndRegisterActivity.class);
    }

    @Override
    public void loginSuccess() {

        // This activity is not finished here, so going back from the bonus screen returns to it.
        Intent intent = new Intent(RegisterActivity.this, MyBonusActivity.class);
        intent.putExtra("register_sign",1);
        startActivity(intent);
    }

    @Override
    public void showMessage(String message) {
        if (!"".equals(message)) {
            MyToast.toast(message);
        }
    }

    @OnClick({R.id.getVerifyCode_btn, R.id.clear_btn, R.id.loginAndRegister_btn, R.id.protocol_text})
    public void onClick(View view) {
        // Each case matches one of the ids listed in @OnClick; the generated binder routes all
        // four clicks here.
        switch (view.getId()) {
            case R.id.clear_btn: // 清除输入
                passInput.setText("");
                break;
            case R.id.getVerifyCode_btn: // 获取验证码
                getMessageCode();
                break;
            case R.id.loginAndRegister_btn: // 注册登录按钮
                // On failure checkInput has already shown its prompt, so nothing more is done
                // here.
                if (checkInput()) {
                    goRegister();
                }
                break;
            case R.id.protocol_text:
                getOperation().addParameter("html_title", "用户使用协议");
                getOperation().addParameter("html_url", "https://www.app.example/wechat/index.html#/zcxy");
                getOperation().forward(HtmlActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Checks the code first, then the password, and prompts for only the first missing field. For
     * example, if both are empty, only the code prompt appears. The invite code is not checked.
     */
    private boolean checkInput() {
        boolean valid = false;
        if (StrUtils.isEmpty(vcodeInput.getText().toString())) {// 判断验证码是否为空
            showMessage("请输入验证码");
        } else if (StrUtils.isEmpty(passInput.getText().toString())) {
            showMessage("请设置登录密码");
        } else {
            valid = true;
        }
        return valid;
    }

}
