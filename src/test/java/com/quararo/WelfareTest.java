/*
 * Covers the welfare tab of MainActivity and the bonus screens under Robolectric. Each test seeds
 * Store.Bonus, Store.Activity or Store.Loan records, logs in and opens a screen. It then polls
 * with waitFor until the lists, which load asynchronously, show the expected amounts. page finds
 * the fragments of welfare_Pager by the tags that FragmentPagerAdapter gives. amounts reads the
 * MyBonus rows out of a list, and dialogTitle reads the rules dialog. The @Before step clears
 * ButtonClickUtil's last click, so a test's first click is not measured against the previous
 * test's last one.
 */
package com.quararo;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quararo.m.respEntity.MyBonus;
import com.quararo.v.view_impl.activity.BonusChooseActivity;
import com.quararo.v.view_impl.activity.HtmlActivity;
import com.quararo.v.view_impl.activity.MainActivity;
import com.quararo.v.view_impl.activity.MyBonusActivity;
import com.quararo.v.view_impl.activity.MyBonusDetailActivity;
import com.quararo.v.view_impl.activity.MyInvalidBonusActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Store;
import util.ButtonClickUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The welfare tab (activities, red packets, vouchers) and the user's bonuses. */
public class WelfareTest extends AppTestSupport {
    /**
     * One day in milliseconds, used for expiry offsets. A positive multiple lies ahead, and -DAY
     * is already past.
     */
    private static final long DAY = 24L * 3600 * 1000;

    /** Forgets the last click of an earlier test (ButtonClickUtil keeps it in a static field). */
    @Before
    public void forgetLastClick() throws Exception {
        Field last = ButtonClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    private Store.Bonus bonus(Store.User user, int amount, int status, long expires, boolean voucher) {
        Store.Bonus bonus = new Store.Bonus();
        // Ids follow the store's size: 1 for the first bonus, 2 for the next, and so on. userMoney
        // is 50 times the amount, so a 20 bonus needs 1000 and a 5 bonus needs 250. This matches
        // the use condition the list shows. expires is an offset from now, so a negative offset
        // gives an already expired bonus.
        bonus.id = store.bonuses.size() + 1;
        bonus.userId = user.id;
        bonus.amount = amount;
        bonus.status = status;
        bonus.userMoney = amount * 50;
        bonus.validTime = 30;
        bonus.timeLimit = 30;
        bonus.expires = System.currentTimeMillis() + expires;
        bonus.voucher = voucher;
        store.bonuses.add(bonus);
        return bonus;
    }

    private static ListView page(MainActivity main, int index) {
        Fragment page = main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.welfare_Pager + ":" + index);
        // Returns null until the page's fragment exists and has a view, so waitFor can poll it.
        return page == null || page.getView() == null ? null : (ListView) page.getView().findViewById(R.id.listview);
    }

    /** The amounts of the bonuses the list shows, in its order. */
    private static List<Integer> amounts(ListView list) {
        List<Integer> amounts = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Only MyBonus items count. Other rows, such as the link to the invalid bonuses, are
            // skipped.
            if (list.getItemAtPosition(i) instanceof MyBonus) {
                amounts.add(((MyBonus) list.getItemAtPosition(i)).getAmount());
            }
        }
        return amounts;
    }

    private static String dialogTitle() {
        // Reads the newest dialog Robolectric has recorded. With none shown, this throws
        // NullPointerException.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString();
    }

    private static String rowText(ListView list, int position, int id) {
        // getView with a null convertView inflates a fresh row and reads one of its TextViews.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void welfareTabPagesBetweenActivitiesPacketsAndVouchers() throws Exception {
        Store.User user = store.addUser("13800000001", "pass1234");
        // The seeded set is an unused 20 and a used 5 red packet, plus an unused 3 voucher. Page 1
        // lists both packets and page 2 lists the voucher.
        bonus(user, 20, 0, 10 * DAY, false);
        bonus(user, 5, 1, 10 * DAY, false);
        bonus(user, 3, 0, 10 * DAY, true);
        Store.Activity activity = new Store.Activity();
        activity.name = "新手活动";
        activity.url = "https://www.lending-app.example/wechat/index.html#/new";
        store.activities.add(activity);
        logIn(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.bottomLy3));
        ViewPager pager = (ViewPager) main.findViewById(R.id.welfare_Pager);
        View tip = main.findViewById(R.id.tip_lay);

        // page 0: the activities; one opens its page
        waitFor(() -> page(main, 0) != null && page(main, 0).getCount() == 1);
        // The rules tip is hidden on the activities page. It is clicked further down on the other
        // two pages.
        assertEquals(View.GONE, tip.getVisibility());
        // A null view and id 0 are enough for the list's item listener to open the activity's URL.
        page(main, 0).performItemClick(null, 0, 0);
        Intent html = started(main, HtmlActivity.class);
        assertEquals(activity.url, html.getStringExtra(HtmlActivity.PARAMETER_NAME_URL));

        // page 1: all the red packets, with the red packet rules
        click(main.findViewById(R.id.welfare_packet));
        assertEquals(1, pager.getCurrentItem());
        // The chosen tab's RadioButton takes actionsheet_red as its text colour.
        int red = main.getResources().getColor(R.color.actionsheet_red);
        assertEquals(red, ((RadioButton) main.findViewById(R.id.welfare_packet)).getCurrentTextColor());
        waitFor(() -> page(main, 1) != null && amounts(page(main, 1)).equals(Arrays.asList(20, 5)));
        click(tip);
        assertEquals("红包使用规则", dialogTitle());

        // page 2: the vouchers, with the voucher rules
        click(main.findViewById(R.id.welfare_ticket));
        assertEquals(2, pager.getCurrentItem());
        assertEquals(red, ((RadioButton) main.findViewById(R.id.welfare_ticket)).getCurrentTextColor());
        waitFor(() -> page(main, 2) != null && amounts(page(main, 2)).equals(Arrays.asList(3)));
        click(tip);
        assertEquals("加息券使用规则", dialogTitle());

        // away to the home tab and back: the pager shows its pages again
        click(main.findViewById(R.id.bottomLy1));
        click(main.findViewById(R.id.bottomLy3));
        ViewPager again = (ViewPager) main.findViewById(R.id.welfare_Pager);
        assertNotNull(again.getAdapter());
        click(main.findViewById(R.id.welfare_packet));
        waitFor(() -> page(main, 1) != null && page(main, 1).isShown() && amounts(page(main, 1)).equals(Arrays.asList(20, 5)));
        click(main.findViewById(R.id.welfare_event));
        waitFor(() -> page(main, 0) != null && page(main, 0).isShown() && page(main, 0).getCount() == 1);
    }

    @Test
    public void myBonusesShowTheUsableOnesTheirDetailAndTheInvalidOnes() throws Exception {
        Store.User user = store.addUser("13800000001", "pass1234");
        bonus(user, 20, 0, 10 * DAY, false);
        bonus(user, 5, 1, 10 * DAY, false);
        // An 8 bonus that expired a day ago.
        bonus(user, 8, 0, -DAY, false);
        bonus(user, 3, 0, 10 * DAY, true);
        logIn(user);
        Intent account = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("mainfragment_id", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, account).setup().get();
        click(main.findViewById(R.id.self_mybonus));
        MyBonusActivity bonuses = next(main, MyBonusActivity.class);

        // the usable red packet only, and the row to the invalid ones
        ListView list = (ListView) bonuses.findViewById(R.id.listview);
        // The list has two rows: the 20 packet and the link row. The used 5, the expired 8 and the
        // voucher 3 are left out.
        waitFor(() -> list.getCount() == 2);
        assertEquals(Arrays.asList(20), amounts(list));
        // 20 × 50 gives the 1000 in the condition.
        assertEquals("使用条件：投资≥1000元", rowText(list, 0, R.id.remark3));
        // its use button opens the loans tab
        click(list.getAdapter().getView(0, null, list).findViewById(R.id.mybonus_item_employ));
        // The use button starts MainActivity on tab 1.
        assertEquals(1, started(bonuses, MainActivity.class).getIntExtra("mainfragment_id", 0));
        list.performItemClick(null, 0, 0);
        MyBonusDetailActivity detail = next(bonuses, MyBonusDetailActivity.class);
        assertEquals("此券金额：20元", ((TextView) detail.findViewById(R.id.text1)).getText().toString());

        // the invalid ones load on opening: the used one and the one run out
        list.performItemClick(null, 1, 0);
        MyInvalidBonusActivity invalid = next(bonuses, MyInvalidBonusActivity.class);
        ListView invalidList = (ListView) invalid.findViewById(R.id.listview);
        waitFor(() -> invalidList.getCount() == 2);
        // The expired 8 is stored with status 0 but shows status 3. The used 5 shows its stored
        // status 1.
        assertEquals(Arrays.asList(5, 8), amounts(invalidList));
        assertEquals(1, ((MyBonus) invalidList.getItemAtPosition(0)).getStatus());
        assertEquals(3, ((MyBonus) invalidList.getItemAtPosition(1)).getStatus());
        assertEquals(View.GONE, invalid.findViewById(R.id.empty_image_view).getVisibility());
    }

    @Test
    public void myBonusesPulledAfterTheLastOneIsUsedListNone() throws Exception {
        Store.User user = store.addUser("13800000001", "pass1234");
        Store.Bonus only = bonus(user, 20, 0, 10 * DAY, false);
        logIn(user);
        MyBonusActivity bonuses = Robolectric.buildActivity(MyBonusActivity.class).setup().get();
        ListView list = (ListView) bonuses.findViewById(R.id.listview);
        waitFor(() -> list.getCount() == 2);
        // used meanwhile: pulled down, the list keeps only its row to the invalid ones
        only.status = 1;
        // HomeTest.pull drags the refresh layout down by 600. After the reload, only the link row
        // is left and the empty image shows.
        HomeTest.pull(bonuses.findViewById(R.id.refresh_root), 600);
        waitFor(() -> bonuses.findViewById(R.id.empty_image_view).getVisibility() == View.VISIBLE);
        assertEquals(1, list.getCount());
    }

    @Test
    public void welfarePagesLeftBeforeTheirListsArriveComeBackWhole() throws Exception {
        Store.User user = store.addUser("13800000001", "pass1234");
        bonus(user, 3, 0, 10 * DAY, true);
        Store.Activity activity = new Store.Activity();
        activity.name = "新手活动";
        store.activities.add(activity);
        logIn(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // a crash on the main thread, as Android would end the app with it
        Throwable[] crash = new Throwable[1];
        // The thread's handler is swapped for one that stores the throwable, and it is restored in
        // finally for later tests.
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            ViewPager pager;
            // the server answers only once the user has gone on from the activities to the vouchers
            synchronized (store) {
                click(main.findViewById(R.id.bottomLy3));
                pager = (ViewPager) main.findViewById(R.id.welfare_Pager);
                // Passing false switches pages without animation, so the move is done before the
                // block ends.
                pager.setCurrentItem(2, false);
            }
            waitFor(() -> page(main, 2) != null && amounts(page(main, 2)).equals(Arrays.asList(3)));
            // back to the activities and again to the vouchers: each page as at first
            pager.setCurrentItem(0, false);
            waitFor(() -> page(main, 0) != null && page(main, 0).getCount() == 1);
            pager.setCurrentItem(2, false);
            waitFor(() -> page(main, 2) != null && amounts(page(main, 2)).equals(Arrays.asList(3)));
            // The vouchers list ends with a single footer after the return.
            assertEquals(1, page(main, 2).getFooterViewsCount());
            // No uncaught throwable reached the handler during all these moves.
            assertNull(crash[0]);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
    }

    @Test
    public void afterRegistrationLeavingMyBonusesGoesToTheAccountTab() {
        logIn(store.addUser("13800000001", "pass1234"));
        Intent registered = new Intent(RuntimeEnvironment.getApplication(), MyBonusActivity.class)
                .putExtra("register_sign", 1);
        MyBonusActivity bonuses = Robolectric.buildActivity(MyBonusActivity.class, registered).setup().get();
        // With register_sign 1, back starts MainActivity on tab 2 and finishes. Without it, back
        // only finishes and starts nothing.
        bonuses.onBackPressed();
        Intent main = started(bonuses, MainActivity.class);
        assertEquals(2, main.getIntExtra("mainfragment_id", 0));
        assertTrue(bonuses.isFinishing());

        MyBonusActivity plain = Robolectric.buildActivity(MyBonusActivity.class).setup().get();
        plain.onBackPressed();
        assertNull(shadowOf(plain).getNextStartedActivity());
        assertTrue(plain.isFinishing());
    }

    @Test
    public void anInvestmentIsOfferedOnlyTheRedPacketsItMayUse() throws Exception {
        Store.User user = store.addUser("13800000001", "pass1234");
        bonus(user, 5, 0, 10 * DAY, false);            // from 250 yuan, 30 days
        bonus(user, 20, 0, 10 * DAY, false);           // from 1000 yuan
        bonus(user, 6, 0, 10 * DAY, false).timeLimit = 90;  // loans of 90 days and more
        bonus(user, 4, 0, -DAY, false);                // run out
        bonus(user, 3, 0, 10 * DAY, true);             // a voucher
        Store.Loan loan = new Store.Loan();
        loan.id = 7;
        loan.timeLimit = 2;                            // months
        store.loans.add(loan);
        logIn(user);
        // The investment is 500 on loan 7, which runs two months. The 5 packet fits: it needs 250
        // and 30 days. The 20 needs 1000, the 6 needs 90 days, the 4 has run out, and the 3 is a
        // voucher. That leaves the 5 plus one non-bonus row.
        Intent choose = new Intent(RuntimeEnvironment.getApplication(), BonusChooseActivity.class)
                .putExtra(BonusChooseActivity.PARAMETER_TENDERMONEY, "500")
                .putExtra(BonusChooseActivity.PARAMETER_BORROWID, 7L);
        BonusChooseActivity activity = Robolectric.buildActivity(BonusChooseActivity.class, choose).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.listview);
        waitFor(() -> list.getCount() == 2);
        assertEquals(Arrays.asList(5), amounts(list));
    }

    @Test
    public void theWelfarePagesOfALoggedOutUserAskForLogin() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Logged out, the red packet page asks the user to log in by toast.
        click(main.findViewById(R.id.bottomLy3));
        click(main.findViewById(R.id.welfare_packet));
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
