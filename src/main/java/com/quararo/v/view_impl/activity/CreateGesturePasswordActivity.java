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
 * 设置手势密码: the pattern is drawn twice; when both match it is saved and "gpw_flag" is set.
 * AccountSettingActivity reads "gpw_flag" only when it is created, so leaving this screen, saved or
 * not, opens it again (clear top) to show the flag as it now is.
 */
public class CreateGesturePasswordActivity extends BaseActivity {

    /**
     * The fewest dots a pattern may link.
     */
    private static final int MIN_CELLS = 4;

    private TitleView title;
    private TextView gestureTip;
    private LockPatternView gesturePattern;

    /**
     * The first drawing, null until it is made and again after a mismatch.
     */
    private List<LockPatternView.Cell> firstPattern;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views are found before super.onCreate, which runs initView and initTitle that use
        // them.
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
        gestureTip.setText("请绘制手势密码，至少连接" + MIN_CELLS + "个点");
        gesturePattern.setOnPatternListener(new LockPatternView.OnPatternListener() {
            @Override
            public void onPatternDetected(List<LockPatternView.Cell> pattern) {
                if (firstPattern == null) {
                    // A short first drawing is not kept, so the user draws the first one again.
                    // The second drawing needs no length check, since it must match the first.
                    if (pattern.size() < MIN_CELLS) {
                        gesturePattern.showWrongPattern();
                        gestureTip.setText("至少连接" + MIN_CELLS + "个点，请重新绘制");
                    } else {
                        firstPattern = pattern;
                        gesturePattern.clearPattern();
                        gestureTip.setText("请再次绘制手势密码");
                    }
                } else if (LockPatternUtils.patternToString(pattern).equals(LockPatternUtils.patternToString(firstPattern))) {
                    ((APP) getApplication()).getLockPatternUtils().savePattern(pattern);
                    // The flag is set only once both drawings match and the pattern is saved.
                    // AccountSettingActivity reads it when it is created again.
                    SPUtils.put(CreateGesturePasswordActivity.this, G.SP_GESTURE, true);
                    MyToast.toast("手势密码设置成功");
                    backToSetting();
                } else {
                    // A mismatch drops the first drawing, so the user starts over with two new
                    // drawings, not just the second.
                    firstPattern = null;
                    gesturePattern.showWrongPattern();
                    gestureTip.setText("与上次绘制不一致，请重新绘制");
                }
            }
        });
    }

    @Override
    public void initTitle() {
        title.setBTitle("设置手势密码");
        title.setLeftButton(new TitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View button) {
                backToSetting();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back also goes through backToSetting, so the settings screen is created again and reads
        // the flag.
        backToSetting();
    }

    private void backToSetting() {
        getOperation().forwardClearTop(AccountSettingActivity.class);
        finish();
    }
}
