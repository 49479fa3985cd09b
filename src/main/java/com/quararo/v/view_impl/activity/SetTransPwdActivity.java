/*
 * Collects a new transaction password by having the user type it twice into a grid input, then
 * hands both entries to SetTransPresenterStep2 with the mode "set". The isFirstInput flag splits
 * the flow: the first completed entry is stored and the grid cleared, and the second triggers
 * submit. A reset button in the title returns to the first phase. The presenter answers through
 * the ISetTransPwdActivity callbacks, and success forwards to SuccessActivity.
 */
package com.quararo.v.view_impl.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quararo.R;
import com.quararo.presenter.SetTransPresenterStep2;
import com.quararo.v.view_interface.ISetTransPwdActivity;
import com.quararo.view.MyToast;
import com.quararo.view.PasswordView.GridPasswordView;
import com.quararo.view.TitleView;

import util.StrUtils;

/**
 * 设置交易密码页面
 */

public class SetTransPwdActivity extends BaseActivity implements ISetTransPwdActivity {
    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.code_input)
    GridPasswordView codeInput;
    @Bind(R.id.transpwd_txt)
    TextView transpwdTxt;
    private boolean isFirstInput = true;//是否第一次输入
    /**
     * Holds the first entry until the confirmation arrives; the reset button sets it to an empty
     * string.
     */
    private String firstInputPassword;
    private SetTransPresenterStep2 setTransPresenterStep2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //键盘弹出时平移窗口内容，避免遮挡输入框
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Layout, view binding and presenter attachment all come before super.onCreate, so these
        // fields are already set when the base class runs.
        setContentView(R.layout.activity_set_transpwd);
        ButterKnife.bind(this);
        setTransPresenterStep2 = new SetTransPresenterStep2();
        setTransPresenterStep2.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        codeInput.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            public void onTextChanged(String psw) {
            }

            @Override
            public void onInputFinish(String psw) {
                if (isFirstInput) {//初次输入
                    isFirstInput = false;
                    // The entry is copied out before clearPassword empties the grid for the
                    // confirmation entry.
                    firstInputPassword = codeInput.getPassWord();
                    codeInput.clearPassword();
                    title.setRightTextBtnVisiblity(View.VISIBLE);
                    transpwdTxt.setText("请再次输入交易密码确认");
                } else {//再次输入
                    // Only the second full entry submits; both entries go to the presenter without
                    // being compared here.
                    submit();
                }
            }
        });
    }

    @Override
    public void initTitle() {
        title.setBTitle("设置交易密码");
        title.clickLeftGoBack(getWContext());
        title.setRightButton("重置", new TitleView.OnRightButtonClickListener() {
            @Override
            public void onClick(View button) {
                isFirstInput = true;
                codeInput.clearPassword();
                firstInputPassword = "";
                transpwdTxt.setText("请输入新的交易密码");
                title.setRightTextBtnVisiblity(View.INVISIBLE);
            }
        });
        // The reset button starts hidden and only appears once onInputFinish has stored a first
        // entry.
        title.setRightTextBtnVisiblity(View.INVISIBLE);
    }


    private void submit() {
        showProgress(R.string.processing);
        // Sends the stored first entry together with the current grid contents; the progress shown
        // above is hidden again in finishRefresh.
        setTransPresenterStep2.setTransPass(firstInputPassword, codeInput.getPassWord(), "set");
    }

    @Override
    public void setTransPassSuccess() {
        getOperation().addParameter(SuccessActivity.PARAMETER_FROM, SuccessActivity.PARAMETER_TRANSPASSWORD);
        getOperation().forward(SuccessActivity.class);
        // finish removes this screen, so going back from the success page does not return to the
        // password grid.
        finish();
    }

    @Override
    public void finishRefresh() {
        hideProgress();
    }

    @Override
    public void showMessage(String message) {
        if (StrUtils.notEmpty(message))
            MyToast.toast(message);
    }
}
