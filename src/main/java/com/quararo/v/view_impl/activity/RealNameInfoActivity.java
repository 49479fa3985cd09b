/*
 * Read-only screen for the saved real name and ID card. Once the layout is bound, initData reads
 * both values from preferences and shows each through Tool.disName, and initTitle sets the heading
 * and the back action.
 */
package com.quararo.v.view_impl.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quararo.R;
import com.quararo.view.TitleView;

import util.SPUtils;
import util.Tool;

public class RealNameInfoActivity extends BaseActivity {
    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.cardInfo)
    TextView cardInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.user_realname_info);
        // Views are bound before super.onCreate, so the fields are set if the base class uses them
        // during creation.
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        name.setText(Tool.disName((String) SPUtils.get(this,"realname","")));
        cardInfo.setText(Tool.disName((String) SPUtils.get(this,"idCard","")));
    }

    @Override
    public void initView() {

    }

    @Override
    public void initTitle() {
        title.setBTitle("实名信息");
        title.clickLeftGoBack(getWContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
