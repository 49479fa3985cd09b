/*
 * Handles the first step of resetting the transaction password. A verification code goes to the
 * phone number saved under "phone" in SPUtils, the user types it, and SetTransPresenterStep1
 * checks it. On a correct code the screen forwards to SetTransPwdActivity and closes itself. Every
 * request shows progress that finishRefresh hides, and countTimer, made in initView, is started
 * only when the presenter reports the code was sent.
 */
package com.quararo.v.view_impl.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quararo.R;
import com.quararo.presenter.SetTransPresenterStep1;
import com.quararo.v.view_interface.IFindTransPwdActivity;
import com.quararo.view.MyToast;
import com.quararo.view.TitleView;
import com.quararo.view.myview.MyCountTimer;

import util.SPUtils;
import util.StrUtils;

public class FindTransPwdActivity extends BaseActivity implements IFindTransPwdActivity {


    @Bind(R.id.title)
    TitleView title;

    @Bind(R.id.phoneText)
    TextView phoneText;
    @Bind(R.id.edit_input)
    EditText editInput;
    @Bind(R.id.getVerifyCode_btn)
    TextView getVerifyCodeBtn;
    @Bind(R.id.next_btn)
    Button nextBtn;
    private SetTransPresenterStep1 presenterStep1;

    private MyCountTimer countTimer;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        setContentView(R.layout.activity_findtrans_pass);
        ButterKnife.bind(this);
        // Here the presenter is attached before super.onCreate, so it already exists while the
        // base class's onCreate runs.
        presenterStep1 = new SetTransPresenterStep1();
        presenterStep1.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // The stored phone defaults to "" when none is saved. In that case phoneText is still
        // filled through hidePhoneNumber, but no code is requested.
        phoneText.setText(StrUtils.hidePhoneNumber((String) SPUtils.get(this, "phone", "")));
        if (StrUtils.notEmpty((String) SPUtils.get(this, "phone", ""))) {
            sendMessageCode();
        }

    }

    @Override
    public void initView() {
        // The timer must exist before sendMessageCodeSuccess can start it.
        countTimer = new MyCountTimer(getVerifyCodeBtn, R.string.regist_vailde_string, R.color.textcolor_blue, R.color.tcolor_b3);

        editInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // next_btn is enabled exactly while the code field holds at least one character.
                // For example, typing "1" enables it and deleting that character disables it
                // again.
                nextBtn.setEnabled(s.length() == 0 ? false : true);
            }

            @Override
            public void afterTextChanged(final Editable s) {

            }
        });
    }

    @Override
    public void initTitle() {
        title.setBTitle("找回交易密码");
        title.clickLeftGoBack(getWContext());
    }

    @OnClick({R.id.getVerifyCode_btn, R.id.next_btn})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.getVerifyCode_btn:
                sendMessageCode();
                break;
            case R.id.next_btn:
                submit();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countTimer != null) {
            countTimer.cancel();
        }
    }

    private void sendMessageCode() {
        showProgress(R.string.processing);
        // The number is read from SPUtils on every send rather than cached, so the latest saved
        // value is always used.
        presenterStep1.sendVcode((String) SPUtils.get(this, "phone", ""));
    }

    private void submit() {
        showProgress(R.string.processing);
        // Only the typed code is passed, and the phone number is not sent with the check.
        presenterStep1.checkVcode(editInput.getText().toString());
    }

    @Override
    public void sendMessageCodeSuccess() {
        countTimer.start();
    }

    @Override
    public void checkMessageCodeSuccess() {
        // finish right after forward keeps this code step from being left behind under
        // SetTransPwdActivity.
        getOperation().forward(SetTransPwdActivity.class);
        finish();
    }

    @Override
    public void finishRefresh() {
        hideProgress();
    }

    @Override
    public void showMessage(final String message) {
        // Emptiness here is judged by StrUtils.notEmpty rather than by comparing with "".
        if (StrUtils.notEmpty(message)) {
            MyToast.toast(message);
        }
    }
}
