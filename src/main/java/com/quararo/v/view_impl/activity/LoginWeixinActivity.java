/*
 * Asks a WeChat user for the phone number of the account to link and passes it, with the openid,
 * to LoginWeixinPresenter; the goRegister and goContact callbacks then open the next screen. The
 * openid, nickname and avatar url arrive as intent extras and are forwarded unchanged, together
 * with the typed number and the from extra, to LoginWeixinRegisterActivity or
 * LoginWeixinContactActivity.
 */
package com.quararo.v.view_impl.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quararo.R;
import com.quararo.presenter.LoginWeixinPresenter;
import com.quararo.v.view_interface.ILoginWeixinActivity;
import com.quararo.view.MyToast;
import com.quararo.view.TitleView;

import util.StrUtils;

/**
 * 微信登录，输入手机号关联账户
 */
public class LoginWeixinActivity extends BaseActivity implements ILoginWeixinActivity {
    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.input_edit)
    EditText inputEdit;
    @Bind(R.id.clear_btn)
    ImageView clearBtn;
    @Bind(R.id.next_btn)
    Button nextBtn;

    private LoginWeixinPresenter loginWeixinPresenter;
    /**
     * Extra keys shared with LoginAndRegisterActivity and the two next screens;
     * LoginWeixinContactActivity reads the same literal strings.
     */
    public static final String PARAMETER_PHONE = "phone";
    public static final String PARAMETER_OPENID = "openid";
    public static final String PARAMETER_NICKNAME = "nickname";
    public static final String PARAMETER_HEADIMGURL = "headimgurl";
    private String openid;
    private String nickname;
    private String headImgUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login_weinxin);
        // Bound before super.onCreate so the view fields are set before base setup runs.
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        loginWeixinPresenter = new LoginWeixinPresenter();
        loginWeixinPresenter.attachView(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        openid = getIntent().getStringExtra(PARAMETER_OPENID);
        nickname = getIntent().getStringExtra(PARAMETER_NICKNAME);
        headImgUrl = getIntent().getStringExtra(PARAMETER_HEADIMGURL);
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is hidden while the field is empty, and next is enabled only at
                // exactly 11 characters: 10 or 12 leave it disabled.
                if (s.length() == 0) {
                    clearBtn.setVisibility(View.INVISIBLE);
                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                }
                nextBtn.setEnabled(s.length() == 11);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void initTitle() {
        title.setBTitle("关联账户");
        title.clickLeftGoBack(getWContext());
    }

    @Override
    public void goRegister() {
        // The from extra is read again from the intent rather than kept in a field, and forwarded
        // so the next screen can route after success.
        getOperation().addParameter("from", getIntent().getStringExtra("from"));
        getOperation().addParameter(PARAMETER_PHONE, inputEdit.getText().toString());
        getOperation().addParameter(PARAMETER_HEADIMGURL, headImgUrl);
        getOperation().addParameter(PARAMETER_NICKNAME, nickname);
        getOperation().addParameter(PARAMETER_OPENID, openid);
        getOperation().forward(LoginWeixinRegisterActivity.class);
    }

    @Override
    public void goContact() {
        getOperation().addParameter("from", getIntent().getStringExtra("from"));
        getOperation().addParameter(PARAMETER_PHONE, inputEdit.getText().toString());
        getOperation().addParameter(PARAMETER_HEADIMGURL, headImgUrl);
        getOperation().addParameter(PARAMETER_NICKNAME, nickname);
        getOperation().addParameter(PARAMETER_OPENID, openid);
        getOperation().forward(LoginWeixinContactActivity.class);
    }

    /**
     * Failures only show the message; progress is hidden separately in finishRefresh.
     */
    @Override
    public void requestFailed(String message) {
        showMessage(message);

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

    @OnClick({R.id.clear_btn, R.id.next_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear_btn:
                // Clearing the text fires onTextChanged with length 0, which hides this button and
                // disables next.
                inputEdit.setText("");
                break;
            case R.id.next_btn:
                // Length 11 enables the button, but the number must also pass
                // StrUtils.isPhoneNumber before submit runs.
                if (StrUtils.isPhoneNumber(inputEdit.getText().toString())) {
                    submit();
                } else {
                    MyToast.toast("请输入正确的手机号");
                }
                break;
        }
    }

    private void submit() {
        // Sends the typed number with the openid; no progress is shown on this path.
        loginWeixinPresenter.onPerformLogin(this, inputEdit.getText().toString(), openid);
    }
}
