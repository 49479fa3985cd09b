/*
 * Screen for linking a WeChat login to a phone account: it collects a verification code, a
 * password and an optional invite code, then hands them to LoginWeinxinRegisterPresenter. The
 * phone, openid, nickname and avatar URL arrive as intent extras in initView and are passed to the
 * presenter unchanged on submit. The presenter reports back through the
 * ILoginWeixinRegisterActivity callbacks: sendCodeSuccess restarts the countdown, finishRefresh
 * hides the progress indicator, and loginAndRegisterSuccess navigates onward depending on the
 * "from" extra.
 */
package com.quararo.v.view_impl.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.quararo.m.G;
import com.quararo.presenter.LoginWeinxinRegisterPresenter;
import com.quararo.v.view_interface.ILoginWeixinRegisterActivity;
import com.quararo.view.MyToast;
import com.quararo.view.TitleView;
import com.quararo.view.myview.MyCountTimer;

import util.StrUtils;

public class LoginWeixinRegisterActivity extends BaseActivity implements ILoginWeixinRegisterActivity{

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.phoneText)
    TextView phoneText;
    @Bind(R.id.vcode_input)
    EditText vcodeInput;
    @Bind(R.id.getVerifyCode_btn)
    TextView getVerifyCodeBtn;
    @Bind(R.id.pass_input)
    EditText passInput;
    @Bind(R.id.hide_btn)
    ImageView hideBtn;
    @Bind(R.id.invite_input)
    EditText inviteInput;
    @Bind(R.id.loginAndRegister_btn)
    Button loginAndRegisterBtn;
    @Bind(R.id.checkbox)
    CheckBox checkbox;

    private LoginWeinxinRegisterPresenter loginWeinxinRegisterPresenter;

    /**
     * Starts false, so the first tap on hide_btn masks the password rather than revealing it.
     */
    private boolean isHidden;
    /**
     * Filled from intent extras in initView; any extra that is absent stays null.
     */
    private String from,phone,nickname,openid,headimgurl;
    private MyCountTimer countTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and binding happen before super.onCreate, so the bound views already exist for
        // anything the base class runs during its own onCreate.
        setContentView(R.layout.activity_login_weixin_register);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        loginWeinxinRegisterPresenter = new LoginWeinxinRegisterPresenter();
        loginWeinxinRegisterPresenter.attachView(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        from = getIntent().getStringExtra("from");
        phone = getIntent().getStringExtra("phone");
        nickname = getIntent().getStringExtra("nickname");
        openid = getIntent().getStringExtra("openid");
        headimgurl = getIntent().getStringExtra("headimgurl");

        countTimer = new MyCountTimer(getVerifyCodeBtn,R.string.regist_vailde_string,R.color.textcolor_blue,R.color.tcolor_b3);
        phoneText.setText(phone);

        // When a phone number arrives the countdown starts at once, without calling sendVcode from
        // this screen.
        if (StrUtils.notEmpty(phone)){
            countTimer.start();
        }

        passInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // hide_btn only shows while the password field holds text.
                if(s.length() == 0) {
                    hideBtn.setVisibility(View.INVISIBLE);
                } else {
                    hideBtn.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The submit button's enabled state follows the agreement checkbox; its state before the
        // first change comes from the layout.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                loginAndRegisterBtn.setEnabled(isChecked);
            }
        });
    }

    @Override
    public void initTitle() {
        title.setBTitle("关联账户");
        title.clickLeftGoBack(getWContext());
    }


    /**
     * 点击事件
     * @param v
     */
    @OnClick({R.id.getVerifyCode_btn,R.id.hide_btn,R.id.loginAndRegister_btn,R.id.protocol_text})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.getVerifyCode_btn:
                sendCode();
                break;
            case R.id.hide_btn:
                // Each tap flips isHidden and swaps between plain and masked text. Example: first
                // tap on false applies PasswordTransformationMethod and sets true; second tap
                // reveals the text again.
                if (isHidden) {
                    passInput.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                    isHidden = false;
                } else {
                    passInput.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                    isHidden = true;
                }
                // Moves the cursor back to the end of the text after the transformation changes.
                passInput.setSelection(passInput.getText().length());
                break;
            case R.id.loginAndRegister_btn:
                // Nothing reaches the presenter unless checkInput passes.
                if (checkInput()) {
                    submit();
                }
                break;
            case R.id.protocol_text:
                getOperation().addParameter("html_title", "用户使用协议");
                getOperation().addParameter("html_url", G.REGISTER_AGREEMENT);
                getOperation().forward(HtmlActivity.class);
                break;
            default:
                break;
        }
    }



    /**
     * 输入是否符合规范
     *
     * @return
     */
    private boolean checkInput() {
        boolean result = false;
        // Checks run in order and only the first failure is shown: empty code, then empty
        // password, then length. Example: code "1234" with password "abc12" has 5 characters,
        // fails the length check and shows the minimum-length message. Neither the invite code nor
        // the phone is checked here.
        if (StrUtils.isEmpty(vcodeInput.getText().toString())) {
            showMessage("请输入验证码");
        }else  if (StrUtils.isEmpty(passInput.getText().toString())) {
            showMessage("请输入密码");
        } else if (passInput.length() < 6) {
            showMessage("密码不能少于6位");
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 提交
     */
    private void submit() {
        // The progress indicator stays up until the presenter calls finishRefresh.
        showProgress(R.string.processing);
        loginWeinxinRegisterPresenter.performLoginAndRegister(this,phone, passInput.getText().toString(),vcodeInput.getText().toString(),inviteInput.getText().toString(),openid,nickname,headimgurl);
    }

    /**
     * 发送code
     */
    private void sendCode(){
        showProgress(R.string.processing);
        loginWeinxinRegisterPresenter.sendVcode(phone);
    }

    @Override
    public void sendCodeSuccess() {
        // Restarts the same timer that initView created.
        countTimer.start();
    }

    @Override
    public void loginAndRegisterSuccess() {
        // Arriving with from equal to "from_invest" returns to the loan detail screen with
        // clear-top; any other value, including null, opens MainActivity with mainfragment_id 2.
        if ("from_invest".equals(from)){
            getOperation().forwardClearTop(LoanItemDetailActivity.class);
        }else {
            // 注册成功并登录成功
            getOperation().addParameter("mainfragment_id", 2);
            getOperation().forward(MainActivity.class);
        }

    }

    @Override
    public void finishRefresh() {
        hideProgress();
    }

    @Override
    public void showMessage(String msg) {
        // Null or empty messages are dropped instead of showing an empty toast.
        if (StrUtils.notEmpty(msg)){
            MyToast.toast(msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // countTimer stays null if initView never ran, hence the check.
        if (countTimer !=null){
            countTimer.cancel();
        }
    }
}
