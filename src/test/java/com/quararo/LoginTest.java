/*
 * Drives the login screens through Robolectric against the server Store: a phone entry opened from
 * the main screen's bottom bar, a password step, and a WeChat sign-in whose profile is planted
 * through UMShareAPI before its button is clicked. Each test types into fields by id, clicks, then
 * asks for the next screen started from the current one, so every step needs the previous one to
 * have started it. Results are read back from the application's login flag and from the store's
 * users, whose openid shows whether WeChat got linked.
 */
package com.quararo;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.quararo.v.APP;
import com.quararo.v.view_impl.activity.BindPhoneActivity;
import com.quararo.v.view_impl.activity.BindWeixinActivity;
import com.quararo.v.view_impl.activity.LoanItemDetailActivity;
import com.quararo.v.view_impl.activity.LoginActivity;
import com.quararo.v.view_impl.activity.LoginAndRegisterActivity;
import com.quararo.v.view_impl.activity.LoginWeixinActivity;
import com.quararo.v.view_impl.activity.LoginWeixinContactActivity;
import com.quararo.v.view_impl.activity.LoginWeixinRegisterActivity;
import com.quararo.v.view_impl.activity.MainActivity;
import com.umeng.socialize.UMShareAPI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logging in: the phone entry, the password screen and the WeChat sign-in.
 */
public class LoginTest extends AppTestSupport {
    /**
     * The registered phone in most tests; its masked form 138****0001 keeps the first three and
     * last four of its eleven digits.
     */
    static final String PHONE = "13800000001";

    /** The phone entry as the my-account tab of the main screen opens it without a login. */
    static LoginAndRegisterActivity openEntry(AppTestSupport test) {
        // No user is logged in here, so the fourth bottom item starts the phone entry instead of
        // showing the account.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        test.click(main.findViewById(R.id.bottomLy4));
        return test.next(main, LoginAndRegisterActivity.class);
    }

    /** Types into the edit text and clicks the button, both found by id. */
    static void submit(AppTestSupport test, Activity activity, int edit, String text, int button) {
        ((EditText) activity.findViewById(edit)).setText(text);
        // The text is set before the click because the entry's login button starts out disabled
        // while the field is empty.
        test.click(activity.findViewById(button));
    }

    void waitForToast(String text) throws InterruptedException {
        // Polls instead of asserting at once, since server answers come after the click returns,
        // whereas the local phone check below shows its toast during the click.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static boolean loggedIn() {
        return ((APP) RuntimeEnvironment.getApplication()).hasLogin();
    }

    @Test
    public void phoneEntryRefusesAnEmptyOrMalformedPhone() {
        LoginAndRegisterActivity entry = openEntry(this);
        assertFalse(entry.findViewById(R.id.login_btn).isEnabled());
        // 12800000001 has eleven digits but a second digit of 2; the entry refuses it with a toast
        // and starts nothing.
        submit(this, entry, R.id.phone, "12800000001", R.id.login_btn);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(entry).getNextStartedActivity());
    }

    @Test
    public void passwordLoginOpensMyAccount() throws Exception {
        store.addUser(PHONE, "secret1");
        LoginAndRegisterActivity entry = openEntry(this);
        submit(this, entry, R.id.phone, PHONE, R.id.login_btn);
        LoginActivity login = next(entry, LoginActivity.class);
        assertEquals("138****0001", ((TextView) login.findViewById(R.id.phone_text)).getText().toString());

        submit(this, login, R.id.pass_input, "secret2", R.id.login_btn);
        // A wrong password gives the server's error toast and leaves the app logged out, so the
        // same screen can take the right password next.
        waitForToast("手机号或密码错误");
        assertFalse(loggedIn());

        submit(this, login, R.id.pass_input, "secret1", R.id.login_btn);
        MainActivity main = next(login, MainActivity.class);
        assertTrue(loggedIn());
        // A successful login returns to MainActivity with its last id at 2, as the WeChat tests
        // below also expect.
        assertEquals(2, main.getLastId());
    }

    @Test
    public void loginFromAnInvestmentReturnsToTheLoan() throws Exception {
        store.addUser(PHONE, "secret1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginAndRegisterActivity.class)
                .putExtra(LoginAndRegisterActivity.PARAMETER_FROM, LoginAndRegisterActivity.PARAMETER_FROM_INVEST);
        LoginAndRegisterActivity entry = Robolectric.buildActivity(LoginAndRegisterActivity.class, intent).setup().get();
        submit(this, entry, R.id.phone, PHONE, R.id.login_btn);
        LoginActivity login = next(entry, LoginActivity.class);
        submit(this, login, R.id.pass_input, "secret1", R.id.login_btn);
        Intent back = started(login, LoanItemDetailActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP makes Android close the screens above an existing loan detail
        // and bring it back, instead of stacking a new copy over the login screens.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    /**
     * Plants the profile the WeChat sign-in receives in these tests; the openid is what the tests
     * vary to match a store user, and screen_name later shows as the nickname.
     */
    private static void setProfile(String openid) {
        Map<String, String> profile = new HashMap<>();
        profile.put("openid", openid);
        profile.put("screen_name", "微信用户");
        profile.put("profile_image_url", "https://wx.example/head.png");
        UMShareAPI.setProfile(profile);
    }

    @Test
    public void boundWechatLogsInAtOnce() throws Exception {
        // The store user already carries openid wx-1, the profile's own, so one click on the
        // WeChat button logs in without asking for a phone.
        store.addUser(PHONE, "secret1").openid = "wx-1";
        setProfile("wx-1");
        LoginAndRegisterActivity entry = openEntry(this);
        click(entry.findViewById(R.id.weixin_login_btn));
        MainActivity main = next(entry, MainActivity.class);
        assertTrue(loggedIn());
        assertEquals(2, main.getLastId());
    }

    @Test
    public void unboundWechatBindsAnExistingUser() throws Exception {
        Store.User user = store.addUser(PHONE, "secret1");
        setProfile("wx-2");
        LoginAndRegisterActivity entry = openEntry(this);
        click(entry.findViewById(R.id.weixin_login_btn));
        // wx-2 belongs to no one, so the sign-in asks for a phone first; that phone is registered,
        // so it moves on to the password step.
        LoginWeixinActivity phone = next(entry, LoginWeixinActivity.class);
        submit(this, phone, R.id.input_edit, PHONE, R.id.next_btn);
        LoginWeixinContactActivity contact = next(phone, LoginWeixinContactActivity.class);

        submit(this, contact, R.id.input_edit, "secret2", R.id.contact_btn);
        waitForToast("手机号或密码错误");
        assertNull(user.openid);

        submit(this, contact, R.id.input_edit, "secret1", R.id.contact_btn);
        next(contact, MainActivity.class);
        assertEquals("wx-2", user.openid);
        assertTrue(loggedIn());

        // Both account screens are built fresh to show the link stuck: the WeChat screen shows the
        // profile's screen_name and the phone screen the masked phone.
        BindWeixinActivity bound = Robolectric.buildActivity(BindWeixinActivity.class).setup().get();
        assertEquals("微信用户", ((TextView) bound.findViewById(R.id.weixin)).getText().toString());
        BindPhoneActivity bindPhone = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        assertEquals("138****0001", ((TextView) bindPhone.findViewById(R.id.phone)).getText().toString());
    }

    @Test
    public void unboundWechatRegistersANewUser() throws Exception {
        setProfile("wx-3");
        LoginAndRegisterActivity entry = openEntry(this);
        click(entry.findViewById(R.id.weixin_login_btn));
        LoginWeixinActivity phone = next(entry, LoginWeixinActivity.class);
        submit(this, phone, R.id.input_edit, PHONE, R.id.next_btn);
        // An unregistered phone leads to the register step instead of the password step.
        LoginWeixinRegisterActivity register = next(phone, LoginWeixinRegisterActivity.class);
        // The code button is already disabled on arrival, and the store already holds a code for
        // this phone, which the test types in.
        assertFalse(register.findViewById(R.id.getVerifyCode_btn).isEnabled());

        ((EditText) register.findViewById(R.id.vcode_input)).setText(store.code(PHONE));
        submit(this, register, R.id.pass_input, "secret1", R.id.loginAndRegister_btn);
        MainActivity main = next(register, MainActivity.class);
        Store.User user = store.user(PHONE);
        // Registering creates the user with the typed password and links the profile's openid to
        // it in the same step.
        assertEquals("secret1", user.password);
        assertEquals("wx-3", user.openid);
        assertTrue(loggedIn());
        assertEquals(2, main.getLastId());
    }

    /** The password step of the WeChat linking for the openid, opened from the given screen. */
    private static LoginWeixinContactActivity openContact(String from, String openid) {
        // Builds the password step straight from an intent carrying phone, openid and profile;
        // from is null in the sign-in test and "account" in the binding test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginWeixinContactActivity.class)
                .putExtra("from", from).putExtra("phone", PHONE).putExtra("openid", openid)
                .putExtra("nickname", "微信用户").putExtra("headimgurl", "https://wx.example/head.png");
        return Robolectric.buildActivity(LoginWeixinContactActivity.class, intent).setup().get();
    }

    @Test
    public void wechatOpenidBoundToAnotherUserIsRefused() throws Exception {
        // Another user already holds wx-4, so linking it to PHONE is refused even with the right
        // password, and no login happens.
        store.addUser("13800000002", "secret2").openid = "wx-4";
        Store.User user = store.addUser(PHONE, "secret1");
        LoginWeixinContactActivity contact = openContact(null, "wx-4");
        submit(this, contact, R.id.input_edit, "secret1", R.id.contact_btn);
        waitForToast("该微信已关联其他账户");
        assertNull(user.openid);
        assertFalse(loggedIn());
    }

    @Test
    public void accountBindsWechatWithItsPassword() throws Exception {
        Store.User user = store.addUser(PHONE, "secret1");
        logIn(user);
        LoginWeixinContactActivity contact = openContact("account", "wx-5");
        submit(this, contact, R.id.input_edit, "secret2", R.id.contact_btn);
        // Binding from the account shows a different wrong-password toast from the sign-in path's.
        waitForToast("登录密码错误");
        assertNull(user.openid);

        submit(this, contact, R.id.input_edit, "secret1", R.id.contact_btn);
        // On success the screen finishes itself instead of opening MainActivity, and the nickname
        // extra is saved on the user along with the openid.
        waitFor(contact::isFinishing);
        assertEquals("wx-5", user.openid);
        assertEquals("微信用户", user.nickname);
    }
}
