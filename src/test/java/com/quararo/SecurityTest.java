/*
 * Exercises the account security screens under Robolectric. These cover the gesture lock's
 * creation, modification and cancelling through AccountSettingActivity, real-name verification,
 * and setting or resetting the trade password after an SMS code. Each test seeds a Store.User,
 * logs in, and drives the screens through tap, draw and GridPasswordView.setPassword. It then
 * checks toasts, tip labels, SharedPreferences through SPUtils, and the user fields the test
 * server writes. tap moves the clock one second before each click, so successive clicks are always
 * a second apart.
 */
package com.quararo;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.quararo.v.view_impl.activity.AccountSettingActivity;
import com.quararo.v.view_impl.activity.CancelGesturePasswordActivity;
import com.quararo.v.view_impl.activity.CreateGesturePasswordActivity;
import com.quararo.v.view_impl.activity.FindTransPwdActivity;
import com.quararo.v.view_impl.activity.ModifyGesturePasswordActivity;
import com.quararo.v.view_impl.activity.RealNameActivity;
import com.quararo.v.view_impl.activity.RealNameInfoActivity;
import com.quararo.v.view_impl.activity.SetTransPwdActivity;
import com.quararo.v.view_impl.activity.SuccessActivity;
import com.quararo.v.view_impl.activity.UserStatusBindBankActivity;
import com.quararo.v.view_impl.activity.UserStatusSendMessageActivity;
import com.quararo.v.view_impl.activity.UserStatusSetRealNameActivity;
import com.quararo.v.view_impl.activity.UserStatusSetTransPwdActivity;
import com.quararo.view.PasswordView.GridPasswordView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.Store;
import util.SPUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gesture lock, the real name and the trade password. */
public class SecurityTest extends AppTestSupport {
    /**
     * An ID number the app accepts as well formed. The refused-number test gives it to another
     * user first, so that it is already taken.
     */
    private static final String ID = "11010519491231002X";

    private Store.User user() {
        // Each test calls this once. The refused-number test adds its second user under a
        // different phone.
        return store.addUser("13800000001", "pass1234");
    }

    private void tap(Activity activity, int id) {
        advance(Duration.ofSeconds(1));
        click(activity.findViewById(id));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Drags a finger over the gesture view's dots (numbered 0-8, row by row), then lifts it. */
    private void draw(Activity activity, int... cells) {
        // The loop runs cells.length + 1 times. Index 0 is the down on the first dot, and the last
        // index repeats the final dot for the up. Every index in between is a move.
        View view = activity.findViewById(R.id.gesture_pattern);
        float third = view.getWidth() / 3f;
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i <= cells.length; i++) {
            // Each dot is the centre of its cell in a 3 × 3 grid cut by a third of the width. The
            // row also uses the width's third, so the view is treated as square. For a view 300 px
            // wide, dot 5 is column 2, row 1, at (250, 150).
            int cell = cells[Math.min(i, cells.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(time, time, action,
                    third * (cell % 3) + third / 2, third * (cell / 3) + third / 2, 0);
            view.dispatchTouchEvent(event);
            // recycle hands the event back to MotionEvent's pool once it has been dispatched.
            event.recycle();
        }
    }

    private AccountSettingActivity settings() {
        return Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
    }

    @Test
    public void gestureLockIsCreatedModifiedAndCancelled() {
        logIn(user());
        AccountSettingActivity settings = settings();
        // With no gesture saved, the switch starts off, and tapping it opens the creation screen.
        assertFalse(((ToggleButton) settings.findViewById(R.id.manage_guesture_togglebtn)).isChecked());
        tap(settings, R.id.manage_guesture_togglebtn);
        CreateGesturePasswordActivity create = next(settings, CreateGesturePasswordActivity.class);
        // The first draw only asks for the pattern again. The second, identical draw saves it, and
        // gpw_flag in SharedPreferences then reads true.
        draw(create, 0, 1, 2, 5);
        assertEquals("请再次绘制手势密码", text(create, R.id.gesture_tip));
        draw(create, 0, 1, 2, 5);
        assertEquals("手势密码设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(true, SPUtils.get(create, "gpw_flag", false));

        // back on the settings: the switch is on and the modify row shows
        AccountSettingActivity locked = next(create, AccountSettingActivity.class);
        assertTrue(((ToggleButton) locked.findViewById(R.id.manage_guesture_togglebtn)).isChecked());
        tap(locked, R.id.setting_modify_gesturepwd_lay);
        ModifyGesturePasswordActivity modify = next(locked, ModifyGesturePasswordActivity.class);
        // A wrong old pattern keeps the screen on the old-pattern step. The right one, 0,1,2,5,
        // then lets the new pattern 2,4,6,8 be drawn twice.
        draw(modify, 0, 3, 6, 7);
        assertEquals("手势密码错误，请重新绘制", text(modify, R.id.gesture_tip));
        draw(modify, 0, 1, 2, 5);
        draw(modify, 2, 4, 6, 8);
        draw(modify, 2, 4, 6, 8);
        assertEquals("手势密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(modify.isFinishing());

        // With the lock on, tapping the switch opens the cancel screen. That screen now expects
        // the modified pattern, so the original 0,1,2,5 is refused and only 2,4,6,8 turns the lock
        // off.
        tap(locked, R.id.manage_guesture_togglebtn);
        CancelGesturePasswordActivity cancel = next(locked, CancelGesturePasswordActivity.class);
        draw(cancel, 0, 1, 2, 5);
        assertEquals("手势密码错误，请重新绘制", text(cancel, R.id.gesture_tip));
        draw(cancel, 2, 4, 6, 8);
        assertEquals("手势密码已关闭", ShadowToast.getTextOfLatestToast());
        assertEquals(false, SPUtils.get(cancel, "gpw_flag", true));
        AccountSettingActivity unlocked = next(cancel, AccountSettingActivity.class);
        assertFalse(((ToggleButton) unlocked.findViewById(R.id.manage_guesture_togglebtn)).isChecked());
    }

    @Test
    public void gesturePatternMustBeLongEnoughAndDrawnAlikeTwice() {
        logIn(user());
        CreateGesturePasswordActivity create = Robolectric.buildActivity(CreateGesturePasswordActivity.class).setup().get();
        // Two dots fall below the four-dot minimum. After that, 0,1,2,5 and then 0,1,2,4 differ in
        // the last dot, so nothing is saved and gpw_flag stays false.
        draw(create, 0, 1);
        assertEquals("至少连接4个点，请重新绘制", text(create, R.id.gesture_tip));
        draw(create, 0, 1, 2, 5);
        draw(create, 0, 1, 2, 4);
        assertEquals("与上次绘制不一致，请重新绘制", text(create, R.id.gesture_tip));
        assertEquals(false, SPUtils.get(create, "gpw_flag", false));
    }

    @Test
    public void realNameIsVerifiedThenTheTradePasswordIsNext() throws Exception {
        Store.User user = user();
        logIn(user);
        UserStatusSetRealNameActivity realName = Robolectric.buildActivity(UserStatusSetRealNameActivity.class).setup().get();
        ((EditText) realName.findViewById(R.id.name_edit)).setText("张三");
        ((EditText) realName.findViewById(R.id.idcard_edit)).setText(ID);
        tap(realName, R.id.realname_btn);
        // The screen finishes only after the server has stored the name and number, which the two
        // asserts then read from the user.
        waitFor(realName::isFinishing);
        assertEquals("张三", user.realname);
        assertEquals(ID, user.idCard);
        // After verification, the flow goes on to the SMS step.
        next(realName, UserStatusSendMessageActivity.class);

        logIn(user);
        RealNameInfoActivity info = Robolectric.buildActivity(RealNameInfoActivity.class).setup().get();
        // The info screen masks every character except the last one of both the name and the ID
        // number. The 18-character number shows as 17 stars and its final X.
        assertEquals("*三", text(info, R.id.name));
        assertEquals("*****************X", text(info, R.id.cardInfo));
    }

    @Test
    public void realNameScreenShowsTheVerifiedNameAfterwards() throws Exception {
        logIn(user());
        RealNameActivity realName = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        ((EditText) realName.findViewById(R.id.name_edit)).setText("李四");
        ((EditText) realName.findViewById(R.id.idcard_edit)).setText(ID);
        tap(realName, R.id.btn_ok);
        // Success starts a fresh RealNameActivity whose lay_realnamed panel is shown.
        RealNameActivity verified = next(realName, RealNameActivity.class);
        assertTrue(verified.findViewById(R.id.lay_realnamed).isShown());
        assertEquals("*四", text(verified, R.id.name));
        // This screen masks differently from RealNameInfoActivity. It keeps the first four and
        // last four characters and stars the ten between them.
        assertEquals("1101**********002X", text(verified, R.id.idcard));
    }

    @Test
    public void malformedOrTakenIdNumbersAreRefused() throws Exception {
        Store.User other = store.addUser("13800000002", "pass1234");
        other.realname = "王五";
        other.idCard = ID;
        Store.User user = user();
        logIn(user);
        UserStatusSetRealNameActivity realName = Robolectric.buildActivity(UserStatusSetRealNameActivity.class).setup().get();
        ((EditText) realName.findViewById(R.id.name_edit)).setText("张三");
        tap(realName, R.id.realname_btn);
        // A missing ID number is refused at once, without waitFor, so the toast is already there
        // when the assert runs.
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());

        EditText id = (EditText) realName.findViewById(R.id.idcard_edit);
        // Each of the three values must bring the format toast. reset clears Robolectric's record
        // of toasts, so the next value's wait cannot pass on the previous value's toast.
        for (String bad : new String[]{"110105194912310021", "110105194913310021", "1101051949123100"}) {
            id.setText(bad);
            tap(realName, R.id.realname_btn);
            waitFor(() -> "身份证号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
            ShadowToast.reset();
        }
        id.setText(ID);
        tap(realName, R.id.realname_btn);
        // The well-formed number the other user already holds is refused. The user stays without a
        // real name, and the screen stays open.
        waitFor(() -> "该身份证号已被其他用户认证".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(user.realname);
        assertFalse(realName.isFinishing());
    }

    @Test
    public void tradePasswordIsSetAfterTheSmsCode() throws Exception {
        Store.User user = user();
        user.realname = "张三";
        logIn(user);
        UserStatusSendMessageActivity sms = Robolectric.buildActivity(UserStatusSendMessageActivity.class).setup().get();
        // the code goes out as the screen opens
        waitFor(() -> store.code(user.phone) != null);
        // The phone shows only its first three and last four digits.
        assertEquals("138****0001", text(sms, R.id.phone));
        ((EditText) sms.findViewById(R.id.edit_input)).setText(store.code(user.phone));
        tap(sms, R.id.next_btn);
        waitFor(sms::isFinishing);

        UserStatusSetTransPwdActivity set = next(sms, UserStatusSetTransPwdActivity.class);
        GridPasswordView grid = (GridPasswordView) set.findViewById(R.id.code_input);
        // The first six-digit entry switches the label to the confirm prompt and empties the grid
        // for the second entry.
        grid.setPassword("135790");
        assertEquals("请再次输入6位交易密码确认", text(set, R.id.transpwd_txt));
        assertEquals("", grid.getPassWord());
        grid.setPassword("135790");
        waitFor(set::isFinishing);
        assertEquals("135790", user.payPassword);
        // no card yet: binding one comes next
        next(set, UserStatusBindBankActivity.class);
    }

    @Test
    public void twoDifferentEntriesAreRefused() throws Exception {
        Store.User user = user();
        logIn(user);
        UserStatusSetTransPwdActivity set = Robolectric.buildActivity(UserStatusSetTransPwdActivity.class).setup().get();
        GridPasswordView grid = (GridPasswordView) set.findViewById(R.id.code_input);
        grid.setPassword("135790");
        // The second entry differs in its last digit, so no password is stored and the screen
        // stays open.
        grid.setPassword("135791");
        waitFor(() -> "两次输入的交易密码不一致".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(user.payPassword);
        assertFalse(set.isFinishing());
    }

    @Test
    public void forgottenTradePasswordIsResetWithTheSmsCode() throws Exception {
        Store.User user = user();
        user.realname = "张三";
        user.payPassword = "111111";
        logIn(user);
        FindTransPwdActivity find = Robolectric.buildActivity(FindTransPwdActivity.class).setup().get();
        waitFor(() -> store.code(user.phone) != null);
        EditText code = (EditText) find.findViewById(R.id.edit_input);
        // The wrong code is whichever of two fixed values differs from the issued one, so it can
        // never match by chance.
        code.setText("000000".equals(store.code(user.phone)) ? "111111" : "000000");
        tap(find, R.id.next_btn);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        code.setText(store.code(user.phone));
        tap(find, R.id.next_btn);
        waitFor(find::isFinishing);

        SetTransPwdActivity set = next(find, SetTransPwdActivity.class);
        GridPasswordView grid = (GridPasswordView) set.findViewById(R.id.code_input);
        grid.setPassword("246810");
        assertEquals("请再次输入交易密码确认", text(set, R.id.transpwd_txt));
        grid.setPassword("246810");
        waitFor(set::isFinishing);
        assertEquals("246810", user.payPassword);
        Intent success = started(set, SuccessActivity.class);
        // PARAMETER_FROM tells the success screen which flow it closes.
        assertEquals(SuccessActivity.PARAMETER_TRANSPASSWORD, success.getStringExtra(SuccessActivity.PARAMETER_FROM));
    }

    @Test
    public void aSetTradePasswordChangesOnlyAfterTheSmsCode() throws Exception {
        Store.User user = user();
        user.payPassword = "111111";
        logIn(user);
        SetTransPwdActivity set = Robolectric.buildActivity(SetTransPwdActivity.class).setup().get();
        GridPasswordView grid = (GridPasswordView) set.findViewById(R.id.code_input);
        // Opened directly, without the SMS screen before it, two matching entries are still
        // refused, and the old password stays.
        grid.setPassword("246810");
        grid.setPassword("246810");
        waitFor(() -> "请先验证短信验证码".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("111111", user.payPassword);
    }
}
