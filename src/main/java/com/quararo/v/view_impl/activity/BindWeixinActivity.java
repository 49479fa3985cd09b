/*
 * Shows the stored "nickname" preference in the weixin text view under the title "关联账号", with a
 * back action on the left; the screen only displays the value and never edits it.
 */
package com.quararo.v.view_impl.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quararo.R;
import com.quararo.view.TitleView;

import util.SPUtils;

public class BindWeixinActivity extends BaseActivity {
    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.weixin)
    TextView weixin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bindweixin);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // A missing preference shows as empty text.
        weixin.setText((String) SPUtils.get(this, "nickname", ""));

    }

    @Override
    public void initView() {

    }

    @Override
    public void initTitle() {
        title.clickLeftGoBack(getWContext());
        title.setBTitle("关联账号");
    }
}
