/*
 * Shows the phone number bound to the account, read from preferences and passed through
 * StrUtils.hidePhoneNumber, under the title "手机绑定" with a back action on the left.
 */
package com.quararo.v.view_impl.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quararo.R;
import com.quararo.view.TitleView;

import util.SPUtils;
import util.StrUtils;

public class BindPhoneActivity extends BaseActivity {
    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.phone)
    TextView phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bindphone);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // A missing "phone" preference gives an empty string.
        phone.setText(StrUtils.hidePhoneNumber((String) SPUtils.get(this, "phone", "")));
    }

    @Override
    public void initView() {

    }

    @Override
    public void initTitle() {
        title.setBTitle("手机绑定");
        title.clickLeftGoBack(getWContext());
    }
}
