/*
 * Drives the account screens in Robolectric against the server each test seeds. Each test puts
 * users, loans, tenders or cards into the store, logs in through logIn, builds MainActivity on its
 * account tab or AccountSettingActivity, and checks the shown texts, dialogs, toasts and started
 * activities. tap moves the looper clock on by a second before each click so the app's click
 * guards accept it. waitFor and started cover answers that reach the app later from the server.
 * The preferences read through SPUtils show what the app stored, and the store shows what reached
 * the server.
 */
package com.quararo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.quararo.m.G;
import com.quararo.v.view_impl.activity.AccountSettingActivity;
import com.quararo.v.view_impl.activity.BindPhoneActivity;
import com.quararo.v.view_impl.activity.CalendarActivity;
import com.quararo.v.view_impl.activity.FindTransPwdActivity;
import com.quararo.v.view_impl.activity.HomeMessageActivity;
import com.quararo.v.view_impl.activity.InviteActivity;
import com.quararo.v.view_impl.activity.MainActivity;
import com.quararo.v.view_impl.activity.MyAssetDetailActivity;
import com.quararo.v.view_impl.activity.MyBonusActivity;
import com.quararo.v.view_impl.activity.NickNameActivity;
import com.quararo.v.view_impl.activity.RealNameInfoActivity;
import com.quararo.v.view_impl.activity.RechargeActivity;
import com.quararo.v.view_impl.activity.SelfDealRecordActivity;
import com.quararo.v.view_impl.activity.SelfInvestRecordActivity;
import com.quararo.v.view_impl.activity.SetPwdActivity;
import com.quararo.v.view_impl.activity.UserBankCardInfoActivity;
import com.quararo.v.view_impl.activity.UserStatusSendMessageActivity;
import com.quararo.v.view_impl.activity.UserStatusSetRealNameActivity;
import com.quararo.v.view_impl.activity.UserStatusSetTransPwdActivity;
import com.quararo.v.view_impl.activity.WithdrawActivity;
import com.quararo.view.PasswordView.GridPasswordView;
import com.quararo.view.mydialog.DialogManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import server.Store;
import util.SPUtils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The my-account tab, the account settings, the nickname, the avatar and logging out. */
public class AccountTest extends AppTestSupport {

    /**
     * Seeds 1500.5 usable and 100 frozen and nothing else, so the real name, trade password and
     * card are all absent; the returned store record is the one tests go on changing.
     */
    private Store.User user() {
        Store.User user = store.addUser("13800000001", "pass1234");
        user.usable = 1500.5;
        user.frozen = 100;
        return user;
    }

    /** A user with a real name, a trade password and a bound card. */
    private Store.User readyUser() {
        // Builds on user(), so the balances stay; the card is tied to the user by userId and uses
        // the user's own phone.
        Store.User user = user();
        user.realname = "张三";
        user.idCard = "11010519491231002X";
        user.payPassword = "123456";
        Store.Card card = new Store.Card();
        card.userId = user.id;
        card.bankName = "工商银行";
        card.cardNo = "6222021234567890123";
        card.phone = user.phone;
        store.cards.add(card);
        return user;
    }

    /**
     * The extra mainfragment_id 2 opens MainActivity on the account tab; setup() takes it through
     * create, start and resume.
     */
    private MainActivity myAccountTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("mainfragment_id", 2);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Clicks after the app's double-click guards have let time pass. */
    private void tap(Activity activity, int id) {
        advance(Duration.ofSeconds(1));
        click(activity.findViewById(id));
    }

    /**
     * Takes the newest dialog Robolectric saw, checks its message exactly, presses the positive
     * button and runs the main looper, so whatever that button posts has happened before the test
     * goes on.
     */
    private void confirm(String message) {
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void myAccountTabShowsTheMoneyAndOpensItsScreens() throws Exception {
        // The loan's id 1 matches the tender's loanId, so the tender of 1000 with 30 interest
        // counts among this user's assets.
        Store.User user = readyUser();
        Store.Loan loan = new Store.Loan();
        loan.id = 1;
        loan.apr = 12;
        loan.timeLimit = 1;
        store.loans.add(loan);
        Store.Tender tender = new Store.Tender();
        tender.loanId = 1;
        tender.userId = user.id;
        tender.money = 1000;
        tender.interest = 30;
        store.tenders.add(tender);
        // litpic names the avatar the server holds, which the tab is expected to load through
        // Glide.
        user.litpic = "tab1.png";
        logIn(user);

        MainActivity main = myAccountTab();
        // Once logged in, the tab hides its login prompt.
        assertTrue(!main.findViewById(R.id.login_view_lay).isShown());
        // the avatar the server holds is shown
        ImageView avatar = (ImageView) main.findViewById(R.id.setting_img);
        waitFor(() -> avatar.getDrawable() instanceof GlideDrawable);
        // Waiting until accountTotal is in the preferences makes sure the account answer has
        // arrived before any amount is read.
        waitFor(() -> !"".equals(SPUtils.get(main, "accountTotal", "")));
        // the amounts start hidden; the eye shows them
        assertEquals("****", text(main, R.id.my_total_account));
        tap(main, R.id.self_center_hide_img);
        // 2630.50 matches the seeded figures: 1500.5 usable + 100 frozen + 1000 invested + 30
        // interest, shown with two decimals.
        assertEquals("2630.50", text(main, R.id.my_total_account));
        assertEquals("1500.50", text(main, R.id.my_usable_account));
        // 30.00 is the tender's interest.
        assertEquals("30.00", text(main, R.id.profit_num_all));
        assertEquals("0.33", text(main, R.id.profit_num));
        // no name chosen: the real name, masked
        assertEquals("张*", text(main, R.id.self_name));
        // the profit area's figure follows the tab's eye, and the tab's amounts follow its eye
        View profit = main.findViewById(R.id.selfcenter_profit);
        // The ids repeat inside the profit area, so its views are looked up from profit;
        // main.findViewById finds the tab's own views first.
        assertEquals("0.33", ((TextView) profit.findViewById(R.id.profit_num)).getText().toString());
        // Hiding from the area's eye masks the tab's usable amount as well, so both follow one
        // visibility setting.
        click(profit.findViewById(R.id.self_center_hide_img));
        assertEquals("****", text(main, R.id.my_usable_account));
        // Showing the amounts again from the tab's eye brings the area's figure back.
        tap(main, R.id.self_center_hide_img);
        assertEquals("0.33", ((TextView) profit.findViewById(R.id.profit_num)).getText().toString());

        // rows and screens pair by index, so both arrays must keep the same length and order;
        // started takes each matched intent off the list, which keeps the later checks apart.
        int[] rows = {R.id.setting_lay, R.id.selfcenter_recharge, R.id.selfcenter_withdraw,
                R.id.self_asset_detail, R.id.self_dealrecord, R.id.self_investrecord, R.id.selfcenter_calendar,
                R.id.self_mybonus, R.id.selfcenter_invite, R.id.selfcenter_message};
        Class<?>[] screens = {AccountSettingActivity.class, RechargeActivity.class, WithdrawActivity.class,
                MyAssetDetailActivity.class, SelfDealRecordActivity.class, SelfInvestRecordActivity.class,
                CalendarActivity.class, MyBonusActivity.class, InviteActivity.class, HomeMessageActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(main, rows[i]);
            started(main, screens[i]);
        }
    }

    /** The accumulated profit area names its figure when it starts masked. */
    @Test
    public void maskedProfitAreaNamesItsFigure() {
        // The preference is written before the activity exists, so the fragment finds the masked
        // state when it first builds its views.
        SPUtils.put(RuntimeEnvironment.getApplication(), "cansee", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().replace(R.id.main_content,
                com.quararo.v.view_impl.Fragment.SelfCenterProfitFragment.newInstance(1)).commit();
        // Runs the commit now, so the fragment's views exist for the assertions below.
        main.getSupportFragmentManager().executePendingTransactions();
        assertEquals("****", text(main, R.id.profit_num));
        // The label still names the figure, accumulated profit in yuan, while the number is
        // masked.
        assertEquals("累计收益(元)", text(main, R.id.profit_str));
    }

    @Test
    public void rechargeAsksForTheMissingStepFirst() throws Exception {
        Store.User user = user();
        logIn(user);
        MainActivity main = myAccountTab();
        // no name chosen and no real name: the phone, masked
        assertEquals("138****0001", text(main, R.id.self_name));
        tap(main, R.id.selfcenter_recharge);
        // Recharge is stopped first for the absent real name, and confirming leads to the
        // real-name screen.
        confirm("您尚未进行实名认证，请先认证");
        started(main, UserStatusSetRealNameActivity.class);

        // Logging in again stores the updated user, so the app now sees a real name and moves on
        // to the absent trade password.
        user.realname = "张三";
        logIn(user);
        tap(main, R.id.selfcenter_withdraw);
        confirm("您尚未设置交易密码，请先设置");
        // Setting a trade password starts on the SMS verification screen.
        started(main, UserStatusSendMessageActivity.class);
    }

    @Test
    public void accountSettingsShowTheUserAndOpenEachRow() throws Exception {
        Store.User user = readyUser();
        logIn(user);
        AccountSettingActivity settings = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        // The phone text appears only after the screen's own request returns, so it marks the
        // loaded state.
        waitFor(() -> "138****0001".equals(text(settings, R.id.setting_phone_txt)));
        // No nickname is set, so the row stays empty.
        assertEquals("", text(settings, R.id.setting_nickname_txt));
        assertEquals("已认证", text(settings, R.id.setting_realname_txt));
        assertEquals("已绑定", text(settings, R.id.setting_bankcard_txt));
        // With a trade password already set, the row offers to recover it; the next test shows the
        // label used when none is set.
        assertEquals("找回交易密码", text(settings, R.id.setting_transpwd_txt));

        int[] rows = {R.id.setting_nickname_lay, R.id.setting_realname_lay, R.id.setting_loginpwd_lay,
                R.id.setting_transpwd_lay, R.id.setting_phone_lay, R.id.setting_bankcard_lay};
        Class<?>[] screens = {NickNameActivity.class, RealNameInfoActivity.class, SetPwdActivity.class,
                FindTransPwdActivity.class, BindPhoneActivity.class, UserBankCardInfoActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(settings, rows[i]);
            started(settings, screens[i]);
        }
    }

    @Test
    public void nicknameIsSavedAndShown() throws Exception {
        Store.User user = user();
        logIn(user);
        // The controller is kept so the screen can be paused and resumed later.
        ActivityController<AccountSettingActivity> screen = Robolectric.buildActivity(AccountSettingActivity.class).setup();
        AccountSettingActivity settings = screen.get();
        tap(settings, R.id.setting_nickname_lay);
        NickNameActivity nick = next(settings, NickNameActivity.class);
        EditText edit = (EditText) nick.findViewById(R.id.nickname_edit);
        assertEquals("", edit.getText().toString());
        // An empty nickname is refused with a toast and the screen stays open.
        edit.setText("");
        click(findText(nick, "保存"));
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());

        // The space and the ampersand check that the name survives the request and the reply
        // unchanged.
        edit.setText("小明 & 朋友");
        click(findText(nick, "保存"));
        waitFor(nick::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // back on the settings, the row shows the new name
        screen.pause().resume();
        waitFor(() -> "小明 & 朋友".equals(text(settings, R.id.setting_nickname_txt)));
    }

    @Test
    public void tradePasswordRowShowsThePasswordSetFromIt() throws Exception {
        Store.User user = user();
        user.realname = "张三";
        logIn(user);
        ActivityController<AccountSettingActivity> screen = Robolectric.buildActivity(AccountSettingActivity.class).setup();
        AccountSettingActivity settings = screen.get();
        waitFor(() -> "138****0001".equals(text(settings, R.id.setting_phone_txt)));
        assertEquals("设置交易密码", text(settings, R.id.setting_transpwd_txt));
        tap(settings, R.id.setting_transpwd_lay);
        UserStatusSendMessageActivity sms = next(settings, UserStatusSendMessageActivity.class);
        // The server records the code it sends to that phone; it is read back from the store and
        // typed in as the user would.
        waitFor(() -> store.code(user.phone) != null);
        ((EditText) sms.findViewById(R.id.edit_input)).setText(store.code(user.phone));
        click(sms.findViewById(R.id.next_btn));
        UserStatusSetTransPwdActivity set = next(sms, UserStatusSetTransPwdActivity.class);
        ((GridPasswordView) set.findViewById(R.id.code_input)).setPassword("135790");
        ((GridPasswordView) set.findViewById(R.id.code_input)).setPassword("135790");
        waitFor(set::isFinishing);
        screen.pause().resume();
        waitFor(() -> "找回交易密码".equals(text(settings, R.id.setting_transpwd_txt)));
    }

    @Test
    public void avatarIsPickedCroppedUploadedAndServed() throws Exception {
        Store.User user = user();
        logIn(user);
        AccountSettingActivity settings = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        // The photo row opens the DialogManager dialog, whose chose_pic entry picks an image from
        // the gallery.
        tap(settings, R.id.personal_photo);
        click(DialogManager.dlg.getWindow().findViewById(R.id.chose_pic));
        ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The gallery's answer comes back as an OK result that carries the picked content URI.
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        ShadowActivity.IntentForResult crop = shadowOf(settings).getNextStartedActivityForResult();
        // The picked image goes straight on to the system crop action with the same URI.
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(picked, crop.intent.getData());
        Bitmap cropped = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(0xFF3366CC);
        // The crop's answer carries a 150×150 bitmap of one colour in its data extra.
        shadowOf(settings).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));

        // The upload is complete once the stored avatar URL points at the server's /img/litpic-
        // path.
        waitFor(() -> ((String) SPUtils.get(settings, "litpic", "")).contains("/img/litpic-"));
        assertEquals("头像上传成功", ShadowToast.getTextOfLatestToast());
        // The server keeps the upload under the user's new litpic; the first two bytes, 0xFF 0xD8,
        // are the JPEG start-of-image marker, so the bitmap was sent as JPEG.
        byte[] kept = store.uploads.get(user.litpic);
        assertEquals((byte) 0xFF, kept[0]);
        assertEquals((byte) 0xD8, kept[1]);
        // Fetching the stored URL must return exactly the kept bytes, so the server serves what it
        // received.
        try (InputStream served = new URL((String) SPUtils.get(settings, "litpic", "")).openStream()) {
            assertArrayEquals(kept, readAll(served));
        }
    }

    @Test
    public void cancelledCameraCropsNothing() throws Exception {
        logIn(user());
        AccountSettingActivity settings = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        tap(settings, R.id.personal_photo);
        // The camera's own start can't run here (the platform hands its file to a media provider
        // that Robolectric lacks), so its answer comes as the platform would give it on cancel.
        settings.onActivityResult(2, Activity.RESULT_CANCELED, null);
        // A cancelled camera that returns no data must not lead on to a crop screen.
        assertNull(shadowOf(settings).getNextStartedActivityForResult());
    }

    /**
     * Reads until read returns -1 at the end of the stream; with a 4096-byte buffer it never
     * returns 0, so the loop stops only there.
     */
    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    @Test
    public void logOutClearsTheUserAndOpensTheHomeTab() throws Exception {
        Store.User user = readyUser();
        // openid and nickname make the user WeChat-bound, which logging out has to undo.
        user.openid = "wx-1";
        user.nickname = "微信用户";
        logIn(user);
        AccountSettingActivity settings = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        // the screen's own answer (which stores the user again) is in before the tap
        waitFor(() -> "138****0001".equals(text(settings, R.id.setting_phone_txt)));
        assertTrue(G.isWeixinBind(settings));
        tap(settings, R.id.login_out);
        confirm("确定要退出登录吗?");
        // isLogin becomes the string 0, and each user field read back gives the empty default.
        assertEquals("0", SPUtils.get(settings, "isLogin", ""));
        assertEquals("", SPUtils.get(settings, "phone", ""));
        assertFalse(G.isWeixinBind(settings));
        assertEquals("", SPUtils.get(settings, "idCard", ""));
        assertEquals("", SPUtils.get(settings, "nickname", ""));
        // After logging out, the app opens MainActivity on tab 0, the home tab.
        Intent intent = started(settings, MainActivity.class);
        assertEquals(0, intent.getIntExtra("mainfragment_id", -1));
    }
}
