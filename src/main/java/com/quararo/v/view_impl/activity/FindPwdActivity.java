/*
 * Resets the login password for a phone number passed in by the caller. A verification code is
 * sent, the user enters it with a new password, and FindPasswordPresenter performs the reset.
 * telephone is read from the intent in initView and shared by the code request and the reset
 * request. countTimer is also built in initView and is started only after the presenter reports
 * the code was sent. Each request shows progress that finishRefresh or requestComplete hides, and
 * the result callbacks either toast or forward to the login screen or MainActivity.
 */
package com.quararo.v.view_impl.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quararo.R;
import com.quararo.presenter.FindPasswordPresenter;
import com.quararo.v.view_interface.IFindPasswordActivity;
import com.quararo.view.MyToast;
import com.quararo.view.TitleView;
import com.quararo.view.myview.MyCountTimer;

import util.StrUtils;

public class FindPwdActivity extends BaseActivity implements IFindPasswordActivity {

    /**
     * This is the intent extra key under which callers pass the phone number. initView reads it,
     * and if the extra is absent telephone is null.
     */
    public static final String PARAMETER_PHONE = "phone";

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.getVerifyCode_btn)
    TextView getVerifyCodeBtn;
    @Bind(R.id.phoneText)
    TextView phoneText;
    @Bind(R.id.vcode_input)
    EditText vcodeInput;
    @Bind(R.id.pass_input)
    EditText passInput;
    @Bind(R.id.clear_btn)
    ImageView clearBtn;

    private FindPasswordPresenter findPasswordPresenter;

    private MyCountTimer countTimer;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // requestWindowFeature must come before setContentView, since Android refuses window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_findpwd);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        findPasswordPresenter = new FindPasswordPresenter();
        findPasswordPresenter.attachView(this);
    }

    @Override
    public void initData() {
        // Sends a code as soon as the screen loads, using telephone, which initView must already
        // have set.
        sendMessage();
    }

    private String telephone;

    @Override
    public void initView() {
        // The raw number is kept for later requests, while phoneText shows only what
        // StrUtils.hidePhoneNumber returns for it.
        telephone = getIntent().getStringExtra(PARAMETER_PHONE);
        phoneText.setText(StrUtils.hidePhoneNumber(telephone));

        passInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // The clear button is made INVISIBLE, so it keeps its space, whenever the field is
                // empty. For example, it hides after clear_btn sets the text to "" and shows again
                // once one character is typed.
                if (s.length() == 0) {
                    clearBtn.setVisibility(View.INVISIBLE);
                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(final Editable s) {

            }
        });

        // The timer drives getVerifyCodeBtn's text and colours. It is created here but started
        // only in sendMessageCodeSuccess, which therefore needs initView to have run.
        countTimer = new MyCountTimer(getVerifyCodeBtn, R.string.regist_vailde_string, R.color.textcolor_blue, R.color.tcolor_b3);
    }

    @Override
    public void initTitle() {
        title.setBTitle("找回登录密码");
        title.clickLeftGoBack(getWContext());
    }

    @Override
    public void finishRefresh() {
        hideProgress();
    }

    @Override
    public void showMessage(final String message) {
        if (!"".equals(message)) {
            MyToast.toast(message);
        }
    }

    @Override
    public void goFindPWD() {
        showProgress(R.string.processing);
        // The arguments go in the order phone, new password, then code. checkInput has already
        // refused empty values for the last two.
        findPasswordPresenter.startFindPWD(this, telephone, passInput.getText().toString(), vcodeInput.getText().toString());
    }

    @Override
    public void loginFailed() {
        getOperation().forward(LoginAndRegisterActivity.class);
    }

    @Override
    public void loginSuccess() {
        getOperation().addParameter("mainfragment_id", 2);
        getOperation().forward(MainActivity.class);
    }

    @Override
    public void requestComplete() {
        hideProgress();
    }

    @Override
    public void findPWDSuccess() {
        showMessage("找回密码成功");
    }

    @Override
    public void sendMessage() {
        showProgress(R.string.processing);
        findPasswordPresenter.sendVcode(telephone);
    }

    @Override
    public void sendMessageCodeSuccess() {
        // The countdown starts only on success, so a failed send leaves the button untouched.
        countTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // countTimer is still null if initView never ran, hence the check before cancel.
        if (countTimer != null) {
            countTimer.cancel();
        }
    }

    @OnClick({R.id.getVerifyCode_btn, R.id.clear_btn, R.id.findAndLogin_btn})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.getVerifyCode_btn:
                sendMessage();
                break;
            case R.id.clear_btn:
                // Emptying the field fires onTextChanged, which hides the clear button again.
                passInput.setText("");
                break;
            case R.id.findAndLogin_btn:
                // A reset request goes out only when both the code and the password pass
                // checkInput.
                if (checkInput()) {
                    goFindPWD();
                }
                break;
        }
    }

    private boolean checkInput() {
        // The code is checked first, so with both fields empty only the code prompt is shown
        // before false is returned.
        if (StrUtils.isEmpty(vcodeInput.getText().toString())) {
            showMessage("请输入验证码");
            return false;
        } else if (StrUtils.isEmpty(passInput.getText().toString())) {
            showMessage("请设置登录密码");
            return false;
        }
        return true;
    }
}
