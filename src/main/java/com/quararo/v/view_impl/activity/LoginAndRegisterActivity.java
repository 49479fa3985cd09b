/*
 * Screen where a user either enters a phone number or authorizes with WeChat; it hands input to
 * LoginAndRegisterPresenter and acts on the ILoginAndRegisterView callbacks. A valid number goes
 * to the presenter, and loginToPassWord or loginToRegister then opens the password or registration
 * screen. The WeChat path asks UMShareAPI for platform info, keeps openid, nickname and avatar url
 * in fields, and loginWechatBind or loginWechatUnBind decides what follows. The from extra read in
 * initView is carried into each next screen.
 */
package com.quararo.v.view_impl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quararo.R;
import com.quararo.presenter.LoginAndRegisterPresenter;
import com.quararo.v.view_interface.ILoginAndRegisterView;
import com.quararo.view.MyToast;
import com.quararo.view.TitleView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import util.MyViewUtils;
import util.SPUtils;
import util.StrUtils;

/**
 * 登录注册
 */
public class LoginAndRegisterActivity extends BaseActivity implements ILoginAndRegisterView {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.mirror_text)
    TextView mirrorText;
    @Bind(R.id.clear_btn)
    ImageView clearBtn;
    @Bind(R.id.login_btn)
    Button loginBtn;
    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.weixin_login_btn)
    Button weixinLoginBtn;

    private LoginAndRegisterPresenter loginAndRegisterPresenter;

    /**
     * Intent extra key for where the user came from; PARAMETER_FROM_INVEST is one value of it,
     * checked by LoginWeixinContactActivity to return to a loan detail screen.
     */
    public static final String PARAMETER_FROM = "from";
    public static final String PARAMETER_FROM_INVEST = "from_invest";
    private String from;
    /**
     * Set in authListener.onComplete and read only by loginWechatUnBind, so they stay null until
     * WeChat authorization completes.
     */
    private String openid;
    private String nickname;
    private String headimgurl;
    private int width;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_loginandregister);
        // Views are bound before super.onCreate, so the fields are already set if the base class's
        // onCreate reaches initView or initTitle.
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        loginAndRegisterPresenter = new LoginAndRegisterPresenter();
        loginAndRegisterPresenter.attachView(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        from = getIntent().getStringExtra(PARAMETER_FROM);
        MyViewUtils.setPhoneNumberTextWatcher(phone, mirrorText, clearBtn, loginBtn);
        //微信登录
        ViewTreeObserver vto = weixinLoginBtn.getViewTreeObserver();
        // Width is known only after measuring, so padding is set just before drawing: a 280 px
        // button gets 100 px left and right (280 / 2.8). Returning true lets the frame draw; the
        // listener stays registered and runs again before each draw.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                width = weixinLoginBtn.getMeasuredWidth();
                weixinLoginBtn.setPadding((int) (width / 2.8), 0, (int) (width / 2.8), 0);
                return true;
            }

        });
        weixinLoginBtn.requestLayout();

    }

    @Override
    public void initTitle() {
        title.setBTitle("登录/注册");
        title.clickLeftGoBack(getWContext());
    }

    @Override
    public void loginToPassWord() {
        hideProgress();
        // The password screen gets the number under key phoneNum, while loginToRegister passes it
        // under key phone.
        getOperation().addParameter(PARAMETER_FROM, from);
        getOperation().addParameter("phoneNum", phone.getText().toString());
        getOperation().forward(LoginActivity.class);
    }

    @Override
    public void loginToRegister() {
        hideProgress();
        getOperation().addParameter(PARAMETER_FROM, from);
        getOperation().addParameter("phone", phone.getText().toString());
        getOperation().forward(RegisterActivity.class);
    }

    @Override
    public void requestComplete() {
        hideProgress();
    }

    @Override
    public void loginAndRegisterFailed(String message) {
        hideProgress();
        showMessage(message);
    }

    @Override
    public void loginWechatBind() {
        // With no origin the user goes to MainActivity with mainfragment_id 2; when another screen
        // started this one, finishing returns to it.
        if (StrUtils.isEmpty(from)) {
            getOperation().addParameter("mainfragment_id", 2);
            getOperation().forward(MainActivity.class);
        } else {
            finish();
        }
    }

    @Override
    public void loginWechatUnBind() {
        // Passes the WeChat profile saved by authListener, plus the origin, to the account-linking
        // screen.
        getOperation().addParameter(PARAMETER_FROM, from);
        getOperation().addParameter(LoginWeixinActivity.PARAMETER_OPENID, openid);
        getOperation().addParameter(LoginWeixinActivity.PARAMETER_NICKNAME, nickname);
        getOperation().addParameter(LoginWeixinActivity.PARAMETER_HEADIMGURL, headimgurl);
        getOperation().forward(LoginWeixinActivity.class);
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showMessage(String message) {
        if (!"".equals(message)) {
            MyToast.toast(message);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideProgress();
    }

    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The push registration id read from SPUtils defaults to an empty string when none has
            // been stored.
            openid = data.get("openid");
            nickname = data.get("screen_name");
            headimgurl = data.get("profile_image_url");
            loginAndRegisterPresenter.onPerformWeChatLogin(LoginAndRegisterActivity.this, data.get("openid")
                    , (String) SPUtils.get(LoginAndRegisterActivity.this, "pushRegId", ""));

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
            MyToast.toast("失败" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };

    @OnClick({R.id.login_btn, R.id.weixin_login_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                // Only a number passing StrUtils.isPhoneNumber reaches the presenter; otherwise a
                // toast asks for a correct number.
                if (StrUtils.isPhoneNumber(phone.getText().toString())) {
                    submit();
                } else {
                    MyToast.toast("请输入正确的手机号");
                }
                break;
            case R.id.weixin_login_btn:
                weiXinAuthVerify();
                break;
        }

    }

    private void submit() {
        // Each presenter callback of the phone path (loginToPassWord, loginToRegister,
        // requestComplete, loginAndRegisterFailed) hides this progress again.
        showProgress(R.string.processing);
        loginAndRegisterPresenter.onPerformLogin(phone.getText().toString());

    }

    private void weiXinAuthVerify() {
        UMShareAPI.get(this)
                .getPlatformInfo(LoginAndRegisterActivity.this, SHARE_MEDIA.WEIXIN, authListener);
    }

    //微信回调处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to UMShareAPI so the WeChat authorization started in weiXinAuthVerify
        // can finish and report to authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
