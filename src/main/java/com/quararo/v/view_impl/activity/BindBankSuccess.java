package com.quararo.v.view_impl.activity;

import android.os.Bundle;
import android.view.View;

import com.quararo.R;
import com.quararo.view.TitleView;

/**
 * 绑卡成功: opened by BindBankActivity and UserStatusBindBankActivity once the card is bound.
 * "完成" goes to the main screen on the account tab, as SuccessActivity does for a bound card.
 */
public class BindBankSuccess extends BaseActivity {

    private TitleView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout and views are set before super.onCreate, which runs initView and initTitle
        // that use them.
        setContentView(R.layout.activity_bindbank_success);
        title = (TitleView) findViewById(R.id.title);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab 2 is the account tab of MainActivity.
                getOperation().addParameter("mainfragment_id", 2);
                getOperation().forward(MainActivity.class);
            }
        });
    }

    @Override
    public void initTitle() {
        title.setBTitle("绑定银行卡");
        title.clickLeftGoBack(getWContext());
    }
}
