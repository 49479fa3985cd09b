/*
 * Lets the user turn the gesture lock off by drawing the saved pattern once. Each drawing is
 * checked against the app-wide LockPatternUtils. On a match the lock is cleared, false is stored
 * under G.SP_GESTURE and the screen leaves. Otherwise the pattern is marked wrong and the user may
 * try again, with no limit on tries. The success path, the title's left button and the back key
 * all leave through backToSetting.
 */
package com.quararo.v.view_impl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quararo.R;
import com.quararo.m.G;
import com.quararo.v.APP;
import com.quararo.view.MyToast;
import com.quararo.view.TitleView;
import com.quararo.view.gesture.LockPatternUtils;
import com.quararo.view.gesture.LockPatternView;

import java.util.List;

import util.SPUtils;

/**
 * 关闭手势密码: the saved pattern is checked, then the lock is cleared and "gpw_flag" unset.
 * AccountSettingActivity reads "gpw_flag" only when it is created, so leaving this screen, closed
 * or not, opens it again (clear top) to show the flag as it now is.
 */
public class CancelGesturePasswordActivity extends BaseActivity {

    private TitleView title;
    private TextView gestureTip;
    private LockPatternView gesturePattern;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_gesture_password);
        title = (TitleView) findViewById(R.id.title);
        gestureTip = (TextView) findViewById(R.id.gesture_tip);
        gesturePattern = (LockPatternView) findViewById(R.id.gesture_pattern);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        gestureTip.setText("请绘制手势密码");
        gesturePattern.setOnPatternListener(new LockPatternView.OnPatternListener() {
            @Override
            public void onPatternDetected(List<LockPatternView.Cell> pattern) {
                // This is the same LockPatternUtils that CreateGesturePasswordActivity saves into,
                // so the check runs against the pattern stored there.
                LockPatternUtils lockPatternUtils = ((APP) getApplication()).getLockPatternUtils();
                if (lockPatternUtils.checkPattern(pattern)) {
                    lockPatternUtils.clearLock();
                    SPUtils.put(CancelGesturePasswordActivity.this, G.SP_GESTURE, false);
                    MyToast.toast("手势密码已关闭");
                    backToSetting();
                } else {
                    // No try counter is kept, so a wrong drawing only changes the tip and leaves
                    // the lock in place.
                    gesturePattern.showWrongPattern();
                    gestureTip.setText("手势密码错误，请重新绘制");
                }
            }
        });
    }

    @Override
    public void initTitle() {
        title.setBTitle("关闭手势密码");
        title.setLeftButton(new TitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View button) {
                backToSetting();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The default back behaviour is replaced, so the back key also reopens the settings screen
        // and it shows the current flag.
        backToSetting();
    }

    private void backToSetting() {
        // The screen finishes after the forward, so it never stays behind the reopened settings
        // screen.
        getOperation().forwardClearTop(AccountSettingActivity.class);
        finish();
    }
}
