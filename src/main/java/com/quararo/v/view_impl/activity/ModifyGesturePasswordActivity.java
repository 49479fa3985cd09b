/*
 * Runs a three-stage check on a single pattern listener: oldChecked and firstPattern decide
 * whether a drawing is checked against the saved pattern, taken as the first new drawing, or
 * compared with it. Only a second drawing that matches the first is saved, and the screen then
 * closes. A wrong old pattern keeps the first stage. A mismatched confirmation drops firstPattern
 * and returns to the first new drawing, not to the old-pattern check. Each refusal marks the
 * drawing wrong and puts a new hint in the tip text.
 */
package com.quararo.v.view_impl.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.quararo.R;
import com.quararo.v.APP;
import com.quararo.view.MyToast;
import com.quararo.view.TitleView;
import com.quararo.view.gesture.LockPatternUtils;
import com.quararo.view.gesture.LockPatternView;

import java.util.List;

/**
 * 修改手势密码: the saved pattern is checked first, then the new one is drawn twice and saved.
 * "gpw_flag" stays set, so AccountSettingActivity needs nothing back.
 */
public class ModifyGesturePasswordActivity extends BaseActivity {

    /**
     * The fewest dots a pattern may link.
     */
    private static final int MIN_CELLS = 4;

    private TitleView title;
    private TextView gestureTip;
    private LockPatternView gesturePattern;

    /**
     * True once the saved pattern has been drawn.
     */
    private boolean oldChecked;
    /**
     * The first drawing of the new pattern, null until it is made and again after a mismatch.
     */
    private List<LockPatternView.Cell> firstPattern;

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
        gestureTip.setText("请绘制原手势密码");
        gesturePattern.setOnPatternListener(new LockPatternView.OnPatternListener() {
            @Override
            public void onPatternDetected(List<LockPatternView.Cell> pattern) {
                // The pattern store is taken from the application object on each drawing.
                LockPatternUtils lockPatternUtils = ((APP) getApplication()).getLockPatternUtils();
                if (!oldChecked) {
                    if (lockPatternUtils.checkPattern(pattern)) {
                        oldChecked = true;
                        gesturePattern.clearPattern();
                        gestureTip.setText("请绘制新的手势密码，至少连接" + MIN_CELLS + "个点");
                    } else {
                        gesturePattern.showWrongPattern();
                        gestureTip.setText("手势密码错误，请重新绘制");
                    }
                } else if (firstPattern == null) {
                    // The four-dot minimum applies only to the new pattern, e.g. three dots are
                    // refused and four accepted; the old pattern is checked at any length.
                    if (pattern.size() < MIN_CELLS) {
                        gesturePattern.showWrongPattern();
                        gestureTip.setText("至少连接" + MIN_CELLS + "个点，请重新绘制");
                    } else {
                        // The drawn list is kept as given for the confirming drawing.
                        firstPattern = pattern;
                        gesturePattern.clearPattern();
                        gestureTip.setText("请再次绘制新的手势密码");
                    }
                } else if (LockPatternUtils.patternToString(pattern).equals(LockPatternUtils.patternToString(firstPattern))) {
                    lockPatternUtils.savePattern(pattern);
                    MyToast.toast("手势密码修改成功");
                    finish();
                } else {
                    // Clearing firstPattern sends the next drawing back to the first-new-pattern
                    // stage, while oldChecked stays true.
                    firstPattern = null;
                    gesturePattern.showWrongPattern();
                    gestureTip.setText("与上次绘制不一致，请重新绘制");
                }
            }
        });
    }

    @Override
    public void initTitle() {
        title.setBTitle("修改手势密码");
        title.clickLeftGoBack(getWContext());
    }
}
