/*
 * Real-name verification screen. When the saved state says the user is verified, it shows the
 * stored name and ID card read-only; otherwise it shows two input fields. A confirm tap is
 * debounced and checked for non-empty input, then passed to RealNamePresenter with the name
 * URL-encoded. realNameSuccess saves the entered values and reopens this screen.
 */
package com.quararo.v.view_impl.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quararo.R;
import com.quararo.m.G;
import com.quararo.presenter.RealNamePresenter;
import com.quararo.v.view_interface.IRealNameActivity;
import com.quararo.view.MyToast;
import com.quararo.view.TitleView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import util.ButtonClickUtil;
import util.SPUtils;
import util.StrUtils;
import util.Tool;

public class RealNameActivity extends BaseActivity implements IRealNameActivity {

    @Bind(R.id.title)
    TitleView mTitle;
    @Bind(R.id.name_edit)
    EditText nameEdit;
    @Bind(R.id.idcard_edit)
    EditText idcardEdit;
    @Bind(R.id.lay_unrealname)
    LinearLayout layUnrealname;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.idcard)
    TextView idcard;
    @Bind(R.id.lay_realnamed)
    LinearLayout layRealnamed;

    /**
     * 实名认证逻辑层
     */
    private RealNamePresenter realNamePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to come before setContentView, or Android throws; views are
        // bound before super.onCreate so the fields are already set for anything the base class
        // does during creation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_realname);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        realNamePresenter = new RealNamePresenter();
        // attachView gives the presenter this activity as its view before any click can reach
        // submit.
        realNamePresenter.attachView(this);
    }

    @Override
    public void initData() {
        // Exactly one of the two layouts is visible. The verified branch fills the labels from the
        // realname and idCard preferences through the Tool display helpers, using an empty string
        // when a key is absent.
        if(G.isRealNameAuth(this)){
            layUnrealname.setVisibility(View.GONE);
            layRealnamed.setVisibility(View.VISIBLE);
            name.setText(Tool.disName((String) SPUtils.get(this,"realname","")));
            idcard.setText(Tool.disBankCard((String)SPUtils.get(this,"idCard","")));
        }else{
            layUnrealname.setVisibility(View.VISIBLE);
            layRealnamed.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initTitle() {
        mTitle.setStringBTitle("实名认证");
        mTitle.clickLeftGoBack(getWContext());
    }

    @Override
    public void showMessage(String message) {
        // Messages that StrUtils.notEmpty rejects produce no toast.
        if (StrUtils.notEmpty(message)) {
            MyToast.toast(message);
        }
    }

    @OnClick({R.id.btn_ok})
    public void onClick(View view) {
        // This is a second guard on top of the binder's debouncing: a tap flagged by
        // isFastDoubleClick is dropped before any validation runs.
        if (ButtonClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_ok:
                if (check()) submit();
                break;
        }
    }

    private boolean check() {
        // The name is checked first, so with both fields blank only the name prompt shows; with
        // the name filled and the ID empty, the ID prompt shows and false is returned.
        if (StrUtils.isEmpty(nameEdit.getText().toString())) {
            MyToast.toast("请输入姓名");
            return false;
        } else if (StrUtils.isEmpty(idcardEdit.getText().toString())) {
            MyToast.toast("请输入身份证号");
            return false;
        }
        return true;
    }

    private void submit() {
        try {
            // Only the name is URL-encoded as UTF-8, so a space becomes + and non-ASCII characters
            // become %XX byte escapes, while the ID number is sent exactly as typed.
            realNamePresenter.performRealName(URLEncoder.encode(nameEdit.getText().toString(), "utf-8"),
                    idcardEdit.getText().toString());
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this branch is not expected to run; if it
            // did, nothing would be submitted and no message would show.
            e.printStackTrace();
        }
    }

    @Override
    public void realNameSuccess() {
        // On success this screen opens itself again with from=realname, so the new instance shows
        // the verified layout, which initData reads from these preferences.
        SPUtils.put(this, G.SP_REALVERIFYSTATUS, "1");
        // The raw text is stored here, not the URL-encoded form that was passed to the presenter.
        SPUtils.put(this, G.SP_REALNAME, nameEdit.getText().toString());
        SPUtils.put(this, G.SP_IDCARD, idcardEdit.getText().toString());
        getOperation().addParameter("from", "realname");
        getOperation().forward(RealNameActivity.class);
    }

    @Override
    public void finishRefresh() {
        hideProgress();
    }
}
