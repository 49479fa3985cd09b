package com.quararo.v.view_impl.activity;

import android.os.Bundle;
import android.view.View;

import com.quararo.R;
import com.quararo.v.view_impl.Fragment.MyBonusFragment;
import com.quararo.view.TitleView;
import com.quararo.view.mydialog.DialogManager;

/**
 * 我的红包: the usable bonuses (MyBonusFragment), with the invalid ones behind the title button.
 * RegisterActivity opens it with "register_sign" = 1 right after a new user has registered and
 * logged in: then the bonus rules are shown once, and leaving goes to the main screen instead of
 * back into the registration screens.
 */
public class MyBonusActivity extends BaseActivity {

    public static final String PARAMETER_REGISTER_SIGN = "register_sign";

    private TitleView title;
    private boolean fromRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mybonus);
        title = (TitleView) findViewById(R.id.title);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        if (fromRegister) {
            DialogManager.showTipDialog(this, "红包使用规则", getResources().getString(R.string.bonus_str));
        }
    }

    @Override
    public void initView() {
        fromRegister = getIntent().getIntExtra(PARAMETER_REGISTER_SIGN, 0) == 1;
        // Type 1 is the usable bonuses (MyBonusFragment reads it from its arguments).
        getSupportFragmentManager().beginTransaction()
                .add(R.id.mybonus_container, MyBonusFragment.newInstance(1))
                .commit();
    }

    @Override
    public void initTitle() {
        title.setBTitle("我的红包");
        title.setLeftButton(new TitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View button) {
                onBackPressed();
            }
        });
        title.setRightButton("已失效", new TitleView.OnRightButtonClickListener() {
            @Override
            public void onClick(View button) {
                getOperation().forward(MyInvalidBonusActivity.class);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (fromRegister) {
            // The user is logged in now: the main screen on the account tab, as after a login.
            getOperation().addParameter("mainfragment_id", 2);
            getOperation().forward(MainActivity.class);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
