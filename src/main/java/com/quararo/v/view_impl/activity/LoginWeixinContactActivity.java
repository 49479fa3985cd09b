/*
 * Takes the password that links a WeChat identity to an account, then routes on the from extra
 * once linking succeeds. Phone, openid, nickname and avatar url arrive as LoginWeixinActivity's
 * extras. goContact shows progress and calls LoginWeixinContactPresenter; contactSuccess and
 * finishRefresh are the ILoginWeixinContactActivity callbacks for the outcome.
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
import com.quararo.presenter.LoginWeixinContactPresenter;
import com.quararo.v.view_interface.ILoginWeixinContactActivity;
import com.quararo.view.MyToast;
import com.quararo.view.TitleView;

import util.SPUtils;
import util.StrUtils;

/**
 * 微信关联账户，输入密码
 */
public class LoginWeixinContactActivity extends BaseActivity implements ILoginWeixinContactActivity {
    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.input_edit)
    EditText inputEdit;
    @Bind(R.id.clear_btn)
    ImageView clearBtn;
    @Bind(R.id.contact_btn)
    Button contactBtn;

    private LoginWeixinContactPresenter loginWeixinContactPresenter;
    private String from;
    private String openid;
    private String nickname;
    private String headimgurl;
    /**
     * All five strings are read from the intent in initView and stay null if an extra is absent.
     */
    private String phone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login_weixin_pass);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        loginWeixinContactPresenter = new LoginWeixinContactPresenter();
        loginWeixinContactPresenter.attachView(this);
    }


    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        from = getIntent().getStringExtra("from");
        phone = getIntent().getStringExtra("phone");
        nickname = getIntent().getStringExtra("nickname");
        headimgurl = getIntent().getStringExtra("headimgurl");
        openid = getIntent().getStringExtra("openid");
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    clearBtn.setVisibility(View.INVISIBLE);
                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                }
                // The link button is enabled once the password has at least 6 characters: 5 leaves
                // it disabled, 6 enables it.
                contactBtn.setEnabled(s.length() >= 6);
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
    public void goContact() {
        showProgress(R.string.processing);
        // When from is account, only the WeChat profile and password go to onPerformWeChatBind;
        // otherwise onPerformContact also gets the phone number and the stored push registration
        // id, which defaults to an empty string.
        if ("account".equals(from)) {
            loginWeixinContactPresenter.onPerformWeChatBind(this, openid, nickname, headimgurl, inputEdit.getText().toString());
        } else {
            loginWeixinContactPresenter.onPerformContact(this, phone, inputEdit.getText().toString(), openid, nickname, headimgurl
                    , (String) SPUtils.get(this, "pushRegId", ""));
        }


    }

    @Override
    public void contactSuccess() {
        // from_invest clears the stack back to LoanItemDetailActivity, account returns by
        // finishing, and any other value, null included, opens MainActivity with mainfragment_id
        // 2.
        if (LoginAndRegisterActivity.PARAMETER_FROM_INVEST.equals(from)) {
            getOperation().forwardClearTop(LoanItemDetailActivity.class);
        } else if ("account".equals(from)) {
            finish();
        } else {
            getOperation().addParameter("mainfragment_id", 2);
            getOperation().forward(MainActivity.class);
        }
    }

    @Override
    public void finishRefresh() {
        // Hides the progress shown in goContact.
        hideProgress();
    }

    @Override
    public void showMessage(String message) {
        if (StrUtils.notEmpty(message)) {
            MyToast.toast(message);
        }
    }

    @OnClick({R.id.clear_btn, R.id.contact_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear_btn:
                // Emptying the field triggers the watcher, which hides this button and disables
                // linking.
                inputEdit.setText("");
                break;
            case R.id.contact_btn:
                // Clicks go straight to goContact; the only check is the length rule that enables
                // the button.
                goContact();
                break;
        }
    }
}
