/*
 * Exercises the find tab, which MainActivity shows when started with tab 3 in the
 * "mainfragment_id" extra, against the fake server's Store that the base class provides. It covers
 * the banner and version check, the rows that start other screens or dialogs, and feedback
 * sending. Each test seeds the store, logs in first where the flow needs a session, and builds the
 * activity with Robolectric. It drives the screen by clicks, then waits with waitFor on the
 * asynchronous server answers. Only then does it check started intents, dialogs, toasts and what
 * the store recorded.
 */
package com.quararo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quararo.m.respEntity.BannerItem;
import com.quararo.v.view_impl.activity.ActivityCenterActivity;
import com.quararo.v.view_impl.activity.FairylandActivity;
import com.quararo.v.view_impl.activity.FeedBackActivity;
import com.quararo.v.view_impl.activity.HtmlActivity;
import com.quararo.v.view_impl.activity.InviteActivity;
import com.quararo.v.view_impl.activity.LoginAndRegisterActivity;
import com.quararo.v.view_impl.activity.MainActivity;
import com.quararo.v.view_impl.activity.MessageActivity;
import com.quararo.view.mydialog.DialogManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The find tab (tab 3 of MainActivity), its version check and feedback, and the screens no other screen opens. */
public class FindTest extends AppTestSupport {

    /**
     * Builds a fresh MainActivity through its whole lifecycle with the extra that selects tab 3,
     * so each call starts from a clean find tab.
     */
    private MainActivity findTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("mainfragment_id", 3);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Adds a user to the store and logs that user in through the base class. The record is
     * returned so a test can compare its id with what the server stores.
     */
    private Store.User loggedIn() {
        Store.User user = store.addUser("13800000001", "abc123");
        logIn(user);
        return user;
    }

    /**
     * Reads a dialog's body through the platform's android.R.id.message view. A dialog without
     * that view makes the cast result null and the getText call throw.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Pops the next intent the activity started and returns its target class name. Each call
     * consumes one intent, so the calls must follow the clicks in the same order.
     */
    private String started(MainActivity main) {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void findTabShowsBannerAndVersionAndOffersTheNewerOne() throws Exception {
        // One banner in the store, so the pager should hold exactly one page whose image carries
        // this banner's url in its tag.
        Store.Banner banner = new Store.Banner();
        banner.listId = 58;
        banner.picture = "find1.png";
        banner.url = "https://www.lending-app.example/wechat/index.html#/friend";
        store.banners.add(banner);
        // The server reports version 17, which the check treats as newer and so offers a download;
        // theSameVersionIsCurrent uses 16 for the case with nothing newer.
        store.appVersion = "17";
        store.packageUrl = "https://www.lending-app.example/download/";
        MainActivity main = findTab();
        ViewGroup pager = (ViewGroup) main.findViewById(R.id.view_pager);
        // Banners load asynchronously, so the test waits for the single page rather than reading
        // an empty pager.
        waitFor(() -> pager.getChildCount() == 1);
        BannerItem item = (BannerItem) pager.getChildAt(0).findViewById(R.id.simple_image).getTag(R.id.simple_image);
        assertEquals(banner.url, item.getUrl());
        // The shown version name comes from the app itself, not from the server's appVersion.
        assertEquals("1.2.0", ((TextView) main.findViewById(R.id.version_name)).getText().toString());

        click(main.findViewById(R.id.version_check_lay));
        // The offer appears only after the server answers, hence the wait before casting the
        // latest dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("检测到新版本，是否下载更新？", message(offer));
        click(offer.getButton(DialogInterface.BUTTON_POSITIVE));
        // Accepting starts an ACTION_VIEW intent whose url is the store's packageUrl with the
        // app's apk file name appended.
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://www.lending-app.example/download/quararo-yyyingyongbao.apk", download.getDataString());
    }

    @Test
    public void theSameVersionIsCurrent() throws Exception {
        // With the server at 16, the check ends in the toast saying this is already the latest
        // version, and no dialog may be left showing.
        store.appVersion = "16";
        MainActivity main = findTab();
        click(main.findViewById(R.id.version_check_lay));
        waitFor(() -> "当前版本已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rowsOpenWhatTheCodeSays() {
        // Logged in, so the feedback row opens its screen directly; without a session it asks for
        // login, as loggedOutFeedbackAsksForLoginAndTheServerRefusesIt shows.
        loggedIn();
        MainActivity main = findTab();
        click(main.findViewById(R.id.find_message_center));
        assertEquals(MessageActivity.class.getName(), started(main));
        click(main.findViewById(R.id.find_activity_center));
        assertEquals(ActivityCenterActivity.class.getName(), started(main));
        click(main.findViewById(R.id.invite_lay));
        assertEquals(InviteActivity.class.getName(), started(main));
        click(main.findViewById(R.id.find_question));
        // The base class's started returns the started intent. The title extra is what tells the
        // two HtmlActivity rows apart.
        Intent question = started(main, HtmlActivity.class);
        assertEquals("常见问题", question.getStringExtra("html_title"));
        click(main.findViewById(R.id.find_aboutus));
        assertEquals("关于我们", shadowOf(main).getNextStartedActivity().getStringExtra("html_title"));

        // The customer-service row shows a dialog held in DialogManager.dlg, and that dialog's
        // dial button leads to the next intent.
        click(main.findViewById(R.id.invite_artificial));
        click(DialogManager.dlg.findViewById(R.id.call_kefi_dial));
        Intent call = shadowOf(main).getNextStartedActivity();
        // the dialer, which needs no call permission, and not a call the app may not place
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());

        // The WeChat row copies the account name to the clipboard and shows it in a dialog. Its OK
        // button ends in the toast saying WeChat is not installed, since the test device has none.
        click(main.findViewById(R.id.find_focus_weixin));
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Quararo理财", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(((TextView) DialogManager.dlg.findViewById(R.id.txt_content)).getText().toString().contains("Quararo理财"));
        click(DialogManager.dlg.findViewById(R.id.btn_ok));
        assertEquals("您的手机上尚未安装微信,请先安装", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackIsSentAndThanked() throws Exception {
        Store.User user = loggedIn();
        MainActivity main = findTab();
        click(main.findViewById(R.id.find_feedback));
        // next yields the FeedBackActivity that the click started, so its form can be filled in.
        FeedBackActivity feedback = next(main, FeedBackActivity.class);
        ((EditText) feedback.findViewById(R.id.feedback_content_input)).setText("希望增加短期产品");
        ((EditText) feedback.findViewById(R.id.contactWay)).setText("xm@example.com");
        click(feedback.findViewById(R.id.button));
        // The thank-you dialog appears only after the server has answered, so the store is checked
        // only once it shows.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && message(ShadowDialog.getLatestDialog()).equals("感谢您的反馈"));
        assertEquals(1, store.suggestions.size());
        Store.Suggestion suggestion = store.suggestions.get(0);
        assertEquals(user.id, suggestion.userId);
        assertEquals("希望增加短期产品", suggestion.content);
        assertEquals("xm@example.com", suggestion.contactWay);
        // Confirming the thanks finishes the feedback screen.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void emptyFeedbackIsRefusedOnTheScreen() {
        loggedIn();
        // Built directly instead of from the find tab, since only the screen's own check of empty
        // content is under test.
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.contactWay)).setText("xm@example.com");
        click(feedback.findViewById(R.id.button));
        // Asserted without waiting: the empty content is refused on the screen, and nothing
        // reaches the store.
        assertEquals("请输入反馈内容", message(ShadowDialog.getLatestDialog()));
        assertTrue(store.suggestions.isEmpty());
    }

    @Test
    public void loggedOutFeedbackAsksForLoginAndTheServerRefusesIt() throws Exception {
        // No user is logged in. The row asks for login first, and the screen opened directly shows
        // that the server also refuses a suggestion without a session.
        MainActivity main = findTab();
        click(main.findViewById(R.id.find_feedback));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您尚未登录，请先登录", message(ask));
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        next(main, LoginAndRegisterActivity.class);

        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.feedback_content_input)).setText("希望增加短期产品");
        click(feedback.findViewById(R.id.button));
        // The server's refusal arrives as a toast asking to log in, and no suggestion is stored.
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(store.suggestions.isEmpty());
    }

    /** Nothing in the app opens the novice land: it is started as Android would. */
    @Test
    public void fairylandOffersLoginOrRegistration() {
        FairylandActivity fairyland = Robolectric.buildActivity(FairylandActivity.class).setup().get();
        assertTrue(findText(fairyland, "新手乐园") != null);
        // The first image button leads to the login and registration screen.
        click(fairyland.findViewById(R.id.image_btn1));
        next(fairyland, LoginAndRegisterActivity.class);
    }
}
