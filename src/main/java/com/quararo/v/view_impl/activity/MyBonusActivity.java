package com.quararo.v.view_impl.activity;

import android.os.Bundle;
import android.view.View;

import com.quararo.R;
import com.quararo.v.view_impl.Fragment.MyBonusFragment;
import com.quararo.view.TitleView;

/**
 * 我的红包: the usable bonuses (MyBonusFragment, whose last row opens the invalid ones).
 * RegisterActivity opens it with "register_sign" = 1 right after a new user has registered and
 * logged in: then leaving goes to the main screen on the account tab, as after a login, instead
 * of back into the registration screens.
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
    }

    @Override
    public void initView() {
        // Any other value, or no extra at all, is a normal opening, and back just leaves this
        // screen.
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
                // Goes through onBackPressed so that the title button and the system back key both
                // take the register case.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (fromRegister) {
            // 2 selects the account tab on the main screen.
            getOperation().addParameter("mainfragment_id", 2);
            getOperation().forward(MainActivity.class);
            // Closes this screen so that back from the main screen does not return here.
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
