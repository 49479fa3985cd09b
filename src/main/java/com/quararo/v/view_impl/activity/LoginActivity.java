/*
 * Second login step: the phone number comes from the previous screen and only the password is
 * typed here. A text watcher ties the clear and login buttons to whether the field is empty. The
 * login button shows a progress dialog and hands phone, password and the stored push id to
 * LoginPresenter. The presenter answers through loginSuccess, loginFailed or loginCompleted, and
 * each of these hides the dialog.
 */
package com.quararo.v.view_impl.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quararo.R;
import com.quararo.presenter.LoginPresenter;
import com.quararo.v.view_interface.ILoginView;
import com.quararo.view.MyToast;
import com.quararo.view.TitleView;

import util.SPUtils;
import util.StrUtils;

/**
 * 登录：输入密码. Opened by LoginAndRegisterActivity for a registered phone ("phoneNum"), with the
 * "from" it was given; after a login it returns as that "from" says.
 */
public class LoginActivity extends BaseActivity implements ILoginView, View.OnClickListener {

    private TitleView title;
    private TextView phoneText;
    private EditText passInput;
    private ImageView clearBtn;
    private Button loginBtn;

    private LoginPresenter loginPresenter;
    private String from;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, or Android throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login);
        title = (TitleView) findViewById(R.id.title);
        phoneText = (TextView) findViewById(R.id.phone_text);
        passInput = (EditText) findViewById(R.id.pass_input);
        clearBtn = (ImageView) findViewById(R.id.clear_btn);
        loginBtn = (Button) findViewById(R.id.login_btn);
        super.onCreate(savedInstanceState);
        // The presenter is attached after super.onCreate, so initView may only set up listeners;
        // it is first used from a click.
        loginPresenter = new LoginPresenter();
        loginPresenter.attachView(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // A null from is treated in loginSuccess the same as an empty one.
        from = getIntent().getStringExtra(LoginAndRegisterActivity.PARAMETER_FROM);
        phone = getIntent().getStringExtra("phoneNum");
        // Only the masked form of the number is shown; the full number stays in phone for the
        // request.
        phoneText.setText(StrUtils.hidePhoneNumber(phone));
        passInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE rather than GONE keeps the field's layout from shifting as the button
                // appears.
                clearBtn.setVisibility(s.length() == 0 ? View.INVISIBLE : View.VISIBLE);
                // Registration and the password reset take any non-empty password, so any can log in.
                loginBtn.setEnabled(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        clearBtn.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        findViewById(R.id.forget_pwd).setOnClickListener(this);
    }

    @Override
    public void initTitle() {
        title.setBTitle("登录");
        title.clickLeftGoBack(getWContext());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear_btn:
                // Clearing the text fires onTextChanged, which hides this button and disables
                // login again.
                passInput.setText("");
                break;
            case R.id.login_btn:
                // The progress dialog is hidden by loginFailed or loginCompleted.
                showProgress(R.string.processing);
                // With no push id stored the default "" is sent. The cast assumes the key was
                // stored as a String.
                loginPresenter.goLogin(this, phone, passInput.getText().toString(),
                        (String) SPUtils.get(this, "pushRegId", ""));
                break;
            case R.id.forget_pwd:
                // The forgot-password screen gets the same phone, so the user does not type it
                // again.
                getOperation().addParameter(FindPwdActivity.PARAMETER_PHONE, phone);
                getOperation().forward(FindPwdActivity.class);
                break;
        }
    }

    @Override
    public void loginSuccess() {
        // The dialog is closed before any navigation, so it is not left over this finishing
        // screen.
        hideProgress();
        // As the other login screens: the invest entry returns to the loan detail screen, no
        // "from" opens the main screen on tab 2, any other entry goes back to its opener.
        if (LoginAndRegisterActivity.PARAMETER_FROM_INVEST.equals(from)) {
            // Clear top returns to the existing loan detail screen instead of stacking a new one.
            getOperation().forwardClearTop(LoanItemDetailActivity.class);
        } else if (StrUtils.isEmpty(from)) {
            getOperation().addParameter("mainfragment_id", 2);
            getOperation().forward(MainActivity.class);
        } else {
            finish();
        }
    }

    @Override
    public void loginFailed(String message) {
        hideProgress();
        // An empty failure message closes the dialog without a toast.
        showMessage(message);
    }

    @Override
    public void loginCompleted() {
        hideProgress();
    }

    @Override
    public void finishRefresh() {
        // The presenter's refresh-end call also ends the login progress here.
        hideProgress();
    }

    @Override
    public void showMessage(String message) {
        if (StrUtils.notEmpty(message)) {
            MyToast.toast(message);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the dialog when the screen is destroyed keeps it from outliving the activity's
        // window.
        hideProgress();
    }
}
