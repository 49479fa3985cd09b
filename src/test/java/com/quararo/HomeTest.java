/*
 * Exercises the home tab that MainActivity shows by default, and the alternative HomeFragmentText,
 * with loans, banners and messages seeded in the fake server's Store. Tests build MainActivity
 * with Robolectric and wait on the asynchronous loads with waitFor. They then check the figures
 * shown, the intents each row starts, the state kept across a tab switch, pull-to-refresh and
 * pushed-message broadcasts. addLoan fixes every loan at 10000, 8.5% and 3 months, so the expected
 * percentages and earnings can be worked out by hand. pull and messageAfterTheViewIsRebuilt drive
 * touch input and the fragment lifecycle directly.
 */
package com.quararo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quararo.m.respEntity.BannerItem;
import com.quararo.v.view_impl.Fragment.HomeFragmentText;
import com.quararo.v.view_impl.activity.HomeMessageActivity;
import com.quararo.v.view_impl.activity.HtmlActivity;
import com.quararo.v.view_impl.activity.InviteActivity;
import com.quararo.v.view_impl.activity.LoanItemDetailActivity;
import com.quararo.v.view_impl.activity.LoginAndRegisterActivity;
import com.quararo.v.view_impl.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.Store;
import util.MD5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab (HomeFragment in MainActivity) and its second form HomeFragmentText. */
public class HomeTest extends AppTestSupport {

    /**
     * Every loan has a total of 10000, apr 8.5, 3 months and a minimum of 100. As the tests show,
     * a novice loan fills the header while recommended loans fill the list.
     */
    private Store.Loan addLoan(long id, String name, boolean novice, boolean recommend) {
        Store.Loan loan = new Store.Loan();
        loan.id = id;
        loan.name = name;
        loan.account = 10000;
        loan.apr = 8.5;
        loan.timeLimit = 3;
        loan.lowestAccount = 100;
        loan.novice = novice;
        loan.recommend = recommend;
        store.loans.add(loan);
        return loan;
    }

    private void loggedIn() {
        logIn(store.addUser("13800000001", "abc123"));
    }

    /**
     * Package-visible so other tests in the package can read a TextView by id. It throws if the id
     * is missing or is not a TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Pulls the refresh layout's content by dy pixels (down when positive) and lets go. */
    static void pull(View layout, float dy) {
        // All four events share one timestamp: a down at y 300, a move a quarter of the way, a
        // move to the full distance, then an up there. For dy 600 that gives 300, 450, 900, 900,
        // with x fixed at 100.
        long t = SystemClock.uptimeMillis();
        float[] ys = {300, 300 + dy / 4, 300 + dy, 300 + dy};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 100, ys[i], 0));
        }
    }

    @Test
    public void homeShowsTheLoansTotalsAndBannerAndOpensThem() throws Exception {
        loggedIn();
        // Novice loan with 2500 of 10000 raised, so the header shows 25% and the platform total
        // lent is 2500.00. The earning 53.13 is 2500 × 8.5% × 3/12 = 53.125, rounded.
        addLoan(1, "新手专享1号", true, false).accountYes = 2500;
        addLoan(2, "稳盈2号", false, true);
        addLoan(3, "稳盈3号", false, true);
        Store.Banner banner = new Store.Banner();
        banner.listId = 56;
        banner.picture = "home1.png";
        banner.url = "https://www.lending-app.example/wechat/index.html#/safe";
        store.banners.add(banner);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = (ListView) main.findViewById(R.id.home_list);
        ViewGroup notices = (ViewGroup) main.findViewById(R.id.notice_list);
        ViewGroup pager = (ViewGroup) main.findViewById(R.id.view_pager);
        // Everything loads asynchronously, so the wait covers the header, both recommended loans,
        // three notices and the one banner page before any assertion.
        waitFor(() -> text(main, R.id.home_borrow_name).equals("新手专享1号") && list.getCount() == 2
                && notices.getChildCount() == 3 && pager.getChildCount() == 1);
        assertEquals("期限3个月", text(main, R.id.home_borrow_timelimit));
        assertEquals("已融资25%", text(main, R.id.home_borrow_progress));
        assertEquals("平台累计出借 2500.00 元", ((TextView) notices.getChildAt(0)).getText().toString());
        assertEquals("预期为出借人赚取 53.13 元", ((TextView) notices.getChildAt(1)).getText().toString());
        // Logged in, so no login-offer dialog may be showing, unlike in the logged-out test.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        // Position 1 is the second recommended loan, id 3; home_button then opens the novice loan,
        // id 1.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        assertEquals(3, next(main, LoanItemDetailActivity.class).getIntent().getLongExtra("loanItem_borrowId", 0));
        click(main.findViewById(R.id.home_button));
        assertEquals(1, shadowOf(main).getNextStartedActivity().getLongExtra("loanItem_borrowId", 0));

        // a tapped notice opens the message the server holds for it
        notices.getChildAt(0).performClick();
        // The server keeps a message for each notice text. The started page's url must carry that
        // message's id after "#/msgdetail", followed by a query.
        Store.Message held = store.messages.stream().filter(m -> "平台累计出借 2500.00 元".equals(m.name)).findFirst().get();
        assertTrue(started(main, HtmlActivity.class).getStringExtra("html_url").contains("#/msgdetail" + held.id + "?"));

        // The banner image's tag holds its BannerItem, whose url is opened in an HtmlActivity when
        // the image is tapped.
        View picture = pager.getChildAt(0).findViewById(R.id.simple_image);
        assertEquals(banner.url, ((BannerItem) picture.getTag(R.id.simple_image)).getUrl());
        picture.performClick();
        Intent page = started(main, HtmlActivity.class);
        assertEquals(banner.url, page.getStringExtra("html_url"));
    }

    @Test
    public void homeKeepsItsListsAndPagingBannerAcrossTabs() throws Exception {
        loggedIn();
        addLoan(2, "稳盈2号", false, true);
        addLoan(3, "稳盈3号", false, true);
        for (String name : new String[]{"home1.png", "home2.png"}) {
            Store.Banner banner = new Store.Banner();
            banner.listId = 56;
            banner.picture = name;
            store.banners.add(banner);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = (ListView) main.findViewById(R.id.home_list);
        ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager);
        // Waits for both the list and a pager adapter with two pages, so the auto-paging checked
        // below has a page to move to.
        waitFor(() -> list.getCount() == 2 && pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        click(main.findViewById(R.id.bottomLy2));
        click(main.findViewById(R.id.bottomLy1));
        // Checked at once, without waiting, so the list must still be filled after going to tab 2
        // and back.
        assertEquals(2, ((ListView) main.findViewById(R.id.home_list)).getCount());
        int page = pager.getCurrentItem();
        // After six more seconds the pager must have left the page it was on.
        advance(Duration.ofSeconds(6));
        assertNotEquals(page, pager.getCurrentItem());
    }

    @Test
    public void linksOpenTheirPages() {
        loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.message_img));
        next(main, HomeMessageActivity.class);
        click(main.findViewById(R.id.home_invite_lay));
        started(main, InviteActivity.class);
        click(main.findViewById(R.id.home_safety));
        Intent safety = shadowOf(main).getNextStartedActivity();
        assertEquals("安全保障", safety.getStringExtra("html_title"));
        assertTrue(safety.getStringExtra("html_url").endsWith("#/safe"));
        click(main.findViewById(R.id.daily_activity));
        Intent daily = started(main, HtmlActivity.class);
        assertEquals("每日活动", daily.getStringExtra("html_title"));
        click(main.findViewById(R.id.home_fairy_lay));
        // The fairyland row only shows the "coming soon" toast.
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutHomeOffersLoginAndTheBellAsksForIt() {
        // Without a session, setup itself shows the login offer. Its first button closes it and
        // opens login.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        offer.findViewById(R.id.btn1).performClick();
        assertFalse(offer.isShowing());
        next(main, LoginAndRegisterActivity.class);

        // The bell asks for login in an alert whose positive button opens the login screen.
        click(main.findViewById(R.id.message_img));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您尚未登录，请先登录", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        next(main, LoginAndRegisterActivity.class);
    }

    @Test
    public void pullToRefreshShowsTheServersNewState() throws Exception {
        loggedIn();
        // Starts at 0% with one recommended loan. The store then changes behind the app, so only a
        // refresh can show 50% (5000 of 10000) and two list rows.
        Store.Loan novice = addLoan(1, "新手专享1号", true, false);
        addLoan(2, "稳盈2号", false, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = (ListView) main.findViewById(R.id.home_list);
        waitFor(() -> text(main, R.id.home_borrow_progress).equals("已融资0%") && list.getCount() == 1);
        novice.accountYes = 5000;
        addLoan(3, "稳盈3号", false, true);
        // Pulls the refresh root down by 600 pixels and lets go.
        pull(main.findViewById(R.id.refresh_root), 600);
        waitFor(() -> text(main, R.id.home_borrow_progress).equals("已融资50%") && list.getCount() == 2);
    }

    @Test
    public void withoutAnOpenNoviceLoanTheHomeSaysSo() throws Exception {
        loggedIn();
        Store.Loan full = addLoan(1, "新手专享1号", true, true);
        // Status 2 is what a sold-out loan gets (InvestTest shows it after a full tender). With no
        // open novice loan left, the home toasts "no data".
        full.status = 2;
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ShadowToast.showedToast("暂无数据"));
    }

    @Test
    public void homeFragmentTextShowsItsLoanAndActivatesTheDevice() throws Exception {
        loggedIn();
        addLoan(1, "新手专享1号", true, false).accountYes = 2500;
        // a phone with an id, which lets the app read it (the manifest asks for READ_PHONE_STATE)
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted and a device id is set before setup, so the fragment built
        // below can read the id.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Replaces the default home fragment with HomeFragmentText. executePendingTransactions
        // runs the commit now, so its view exists before the wait.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.main_content, new HomeFragmentText()).commit();
        main.getSupportFragmentManager().executePendingTransactions();
        // 7500.0 is 10000 − 2500 still open. The store keys activations by the MD5 of the device
        // id, so the id is hashed the same way here.
        waitFor(() -> text(main, R.id.home_borrow_progress).equals("剩余可投7500.0元")
                && store.activations.containsKey(MD5.getMD5ofStr("860000000000001")));
        assertEquals("新手专享1号", text(main, R.id.home_borrow_name));
    }

    /**
     * A pushed message that comes while a home tab's view is torn down (as a pager or the back
     * stack does) finds no receiver; the rebuilt view shows the next one.
     */
    @Test
    public void homeTabsShowMessagesAfterTheirViewIsRebuilt() {
        loggedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager manager = main.getSupportFragmentManager();
        // Runs once on the default home fragment and once on HomeFragmentText after the replace.
        messageAfterTheViewIsRebuilt(main, manager.findFragmentById(R.id.main_content));
        manager.beginTransaction().replace(R.id.main_content, new HomeFragmentText()).commit();
        manager.executePendingTransactions();
        messageAfterTheViewIsRebuilt(main, manager.findFragmentById(R.id.main_content));
    }

    private void messageAfterTheViewIsRebuilt(MainActivity main, Fragment home) {
        FragmentManager manager = main.getSupportFragmentManager();
        // Detaching tears down the fragment's view but keeps the fragment, so the first broadcast
        // arrives while no view exists.
        manager.beginTransaction().detach(home).commit();
        manager.executePendingTransactions();
        main.sendBroadcast(new Intent("mimessage").putExtra("mimessage", "新标上线"));
        // Idling the main looper delivers the broadcast before the fragment is attached again.
        shadowOf(Looper.getMainLooper()).idle();
        manager.beginTransaction().attach(home).commit();
        manager.executePendingTransactions();
        // Sent after the view is rebuilt. The marquee must show it, proving the new view receives
        // messages again.
        main.sendBroadcast(new Intent("mimessage").putExtra("mimessage", "加息活动"));
        shadowOf(Looper.getMainLooper()).idle();
        TextView marquee = (TextView) home.getView().findViewById(R.id.marqueeText);
        assertEquals("加息活动", marquee.getText().toString());
    }
}
