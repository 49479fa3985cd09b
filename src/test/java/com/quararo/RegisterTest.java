/*
 * Robolectric tests for registration, for resetting a forgotten password and for changing the
 * password, all run against the Store's server. They reuse LoginTest's PHONE, openEntry, submit
 * and loggedIn, and RecordsTest's rowText. store.code(phone) reads the verification code the
 * server sent, so a test can type that code, type a wrong one, or check whether a new code was
 * sent. codeSent waits until both the code exists and the get-code button is disabled by its
 * countdown.
 */
package com.quararo;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quararo.v.view_impl.activity.FindPwdActivity;
import com.quararo.v.view_impl.activity.HtmlActivity;
import com.quararo.v.view_impl.activity.LoginActivity;
import com.quararo.v.view_impl.activity.LoginAndRegisterActivity;
import com.quararo.v.view_impl.activity.MainActivity;
import com.quararo.v.view_impl.activity.MyBonusActivity;
import com.quararo.v.view_impl.activity.RegisterActivity;
import com.quararo.v.view_impl.activity.SetPwdActivity;
import com.quararo.v.view_impl.activity.SuccessActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.Store;

import static com.quararo.LoginTest.PHONE;
import static com.quararo.LoginTest.loggedIn;
import static com.quararo.LoginTest.openEntry;
import static com.quararo.LoginTest.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registering, the forgotten password and changing the password.
 */
public class RegisterTest extends AppTestSupport {

    /** Waits for the registration screen to have the code sent and the countdown running. */
    private RegisterActivity codeSent(RegisterActivity register) throws InterruptedException {
        // Both conditions are needed: the code can be stored before the button's countdown has
        // started.
        waitFor(() -> store.code(PHONE) != null && !register.findViewById(R.id.getVerifyCode_btn).isEnabled());
        return register;
    }

    @Test
    public void registerWithCodeLogsInAndShowsTheBonuses() throws Exception {
        // The inviter's phone number serves as the invite code, which later lands in the new
        // user's refereeId.
        Store.User inviter = store.addUser("13900000009", "secret9");
        LoginAndRegisterActivity entry = openEntry(this);
        // PHONE is not in the store, so submitting it on the entry screen leads to registration.
        submit(this, entry, R.id.phone, PHONE, R.id.login_btn);
        RegisterActivity register = codeSent(next(entry, RegisterActivity.class));
        assertEquals("验证码发送成功!", ShadowToast.getTextOfLatestToast());
        click(register.findViewById(R.id.protocol_text));
        // The agreement screen is only captured as an intent, titled with the user agreement.
        Intent agreement = started(register, HtmlActivity.class);
        assertEquals("用户使用协议", agreement.getStringExtra("html_title"));

        ((EditText) register.findViewById(R.id.vcode_input)).setText(store.code(PHONE));
        ((EditText) register.findViewById(R.id.invite_input)).setText(inviter.phone);
        submit(this, register, R.id.pass_input, "secret1", R.id.loginAndRegister_btn);
        Intent bonuses = started(register, MyBonusActivity.class);
        assertEquals(1, bonuses.getIntExtra("register_sign", 0));
        // the newcomer red packet, then the row that opens the invalid ones
        MyBonusActivity mine = Robolectric.buildActivity(MyBonusActivity.class, bonuses).setup().get();
        ListView list = (ListView) mine.findViewById(R.id.listview);
        waitFor(() -> list.getCount() == 2);
        assertEquals("10", RecordsTest.rowText(list, 0, R.id.num));
        assertEquals("使用条件：投资≥1000元", RecordsTest.rowText(list, 0, R.id.remark3));
        Store.User user = store.user(PHONE);
        assertEquals("secret1", user.password);
        assertEquals(inviter.id, user.refereeId);
        assertTrue(loggedIn());
    }

    @Test
    public void wrongCodeIsRefusedAndTheCodeCanBeAskedAgain() throws Exception {
        Intent intent = new Intent().putExtra(RegisterActivity.PARAMETER_PHONE, PHONE);
        RegisterActivity register = codeSent(Robolectric.buildActivity(RegisterActivity.class, intent).setup().get());
        TextView getCode = (TextView) register.findViewById(R.id.getVerifyCode_btn);
        String code = store.code(PHONE);
        ((EditText) register.findViewById(R.id.vcode_input)).setText(code.equals("000000") ? "000001" : "000000");
        submit(this, register, R.id.pass_input, "secret1", R.id.loginAndRegister_btn);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(store.user(PHONE));

        // After the 60-second countdown, the button is enabled again as "重新获取", and tapping it
        // must send a different code.
        advance(Duration.ofSeconds(60));
        assertTrue(getCode.isEnabled());
        assertEquals("重新获取", getCode.getText().toString());
        click(getCode);
        waitFor(() -> !code.equals(store.code(PHONE)));
    }

    @Test
    public void forgottenPasswordIsResetWithACodeAndLogsIn() throws Exception {
        // A registered user, so the forgotten-password screen sends a code when it opens.
        Store.User user = store.addUser(PHONE, "secret1");
        Intent intent = new Intent().putExtra("phoneNum", PHONE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        click(login.findViewById(R.id.forget_pwd));
        FindPwdActivity find = next(login, FindPwdActivity.class);
        waitFor(() -> store.code(PHONE) != null);
        ((EditText) find.findViewById(R.id.vcode_input)).setText(store.code(PHONE));
        submit(this, find, R.id.pass_input, "secret2", R.id.findAndLogin_btn);
        MainActivity main = next(find, MainActivity.class);
        assertEquals("secret2", user.password);
        assertTrue(loggedIn());
        // The reset logs in and opens the main screen with last id 2, the same value the other
        // tests pass as mainfragment_id.
        assertEquals(2, main.getLastId());
    }

    @Test
    public void forgottenPasswordOfAnUnknownPhoneGetsNoCode() throws Exception {
        // PHONE is not registered here, so the server refuses the code and stores none.
        Intent intent = new Intent().putExtra(FindPwdActivity.PARAMETER_PHONE, PHONE);
        Robolectric.buildActivity(FindPwdActivity.class, intent).setup();
        waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(store.code(PHONE));
    }

    @Test
    public void changePasswordChecksTheOldOne() throws Exception {
        Store.User user = store.addUser(PHONE, "secret1");
        logIn(user);
        SetPwdActivity set = Robolectric.buildActivity(SetPwdActivity.class).setup().get();
        ((EditText) set.findViewById(R.id.newPassword_edit1)).setText("secret2");
        ((EditText) set.findViewById(R.id.newPassword_edit2)).setText("secret3");
        submit(this, set, R.id.oldPassword_edit, "secret1", R.id.btn_setpwd);
        // The mismatch is asserted without waiting, so it is caught before any request is sent.
        assertEquals("二次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        ((EditText) set.findViewById(R.id.newPassword_edit2)).setText("secret2");
        submit(this, set, R.id.oldPassword_edit, "secret0", R.id.btn_setpwd);
        // The wrong old password is refused by the server, so the test waits for the toast, and
        // the password stays unchanged.
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("secret1", user.password);

        submit(this, set, R.id.oldPassword_edit, "secret1", R.id.btn_setpwd);
        // Success opens the success screen marked as coming from the password change, and the new
        // password is stored.
        Intent success = started(set, SuccessActivity.class);
        assertEquals("password", success.getStringExtra("from"));
        assertEquals("secret2", user.password);
    }
}
