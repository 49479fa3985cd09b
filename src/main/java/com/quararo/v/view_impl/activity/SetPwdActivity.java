/*
 * Screen for changing the login password. A tap on the confirm button first runs setPwdCheck,
 * which shows one reason and stops at the first failed check. Only when every check passes does
 * setPassword open a progress dialog and send the old password and both new entries to
 * SetPwdPresenter. The presenter calls back with setPasswordSuccess, which forwards to
 * SuccessActivity with from set to "password", or with showMessage. finishRefresh closes the
 * dialog. The forgot-password button instead forwards to FindPwdActivity with the stored phone
 * number.
 */
package com.quararo.v.view_impl.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quararo.R;
import com.quararo.presenter.SetPwdPresenter;
import com.quararo.v.view_interface.ISetPwdActivity;
import com.quararo.view.MyToast;
import com.quararo.view.TitleView;

import util.SPUtils;
import util.StrUtils;

public class SetPwdActivity extends BaseActivity implements ISetPwdActivity {
    @Bind(R.id.title)
    TitleView mTitle;

    @Bind(R.id.oldPassword_edit)
    EditText oldPasswordEdit;

    @Bind(R.id.newPassword_edit1)
    EditText newPasswordEdit1;

    @Bind(R.id.newPassword_edit2)
    EditText newPasswordEdit2;

    private SetPwdPresenter setPwdPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.setpassword);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        setPwdPresenter = new SetPwdPresenter();
        setPwdPresenter.attachView(this);
    }


    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initTitle() {
        mTitle.setStringBTitle("修改登录密码");
        mTitle.clickLeftGoBack(getWContext());
    }



    @OnClick({R.id.btn_setpwd, R.id.find_pwd_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.find_pwd_btn:
                // The value stored under "phone" is cast to String, and an empty string is used
                // when nothing is stored.
                getOperation().addParameter("phone", (String)SPUtils.get(this,"phone",""));
                getOperation().forward(FindPwdActivity.class);
                break;
            case R.id.btn_setpwd:
                if (setPwdCheck()) {
                    setPassword();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 校验输入的密码，不通过时提示原因
     */
    private boolean setPwdCheck() {
        String oldPass = oldPasswordEdit.getText().toString();
        String newPass1 = newPasswordEdit1.getText().toString();
        String newPass2 = newPasswordEdit2.getText().toString();
        // The checks run in order and only the first failure is shown. For example, an empty old
        // password together with mismatched new ones shows only "请输入原密码".
        if (StrUtils.isEmpty(oldPass)) {
            MyToast.toast("请输入原密码");
        } else if (StrUtils.isEmpty(newPass1) || StrUtils.isEmpty(newPass2)) {
            MyToast.toast("请输入新密码");
        } else if (!newPass1.equals(newPass2)) {
            MyToast.toast("二次输入的密码不一致");
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void setPassword() {
        // The dialog shown here is closed by finishRefresh, not by setPasswordSuccess.
        showProgress(R.string.processing);
        // Both new entries are sent even though setPwdCheck has already found them equal.
        setPwdPresenter.setPwd(this,oldPasswordEdit.getText().toString(),newPasswordEdit1.getText().toString(),newPasswordEdit2.getText().toString());
    }

    @Override
    public void setPasswordSuccess() {
        // SuccessActivity receives "from" set to "password".
        getOperation().addParameter("from","password");
        getOperation().forward(SuccessActivity.class);
    }

    @Override
    public void finishRefresh() {
        hideProgress();
    }

    @Override
    public void showMessage(String message) {
        // Only the exact empty string is suppressed, so any other message is shown as a toast.
        if (!"".equals(message)) {
            MyToast.toast(message);
        }
    }
}
