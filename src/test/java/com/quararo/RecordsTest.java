/*
 * Robolectric tests for the logged-in user's record screens: recharges, withdrawals, deals split
 * over all, income and cost tabs, and invest records with their detail screen. Each test seeds the
 * Store with the user's rows and some rows of another user, then opens a screen either directly or
 * from the my-account tab. It checks list counts, the text of rows the adapter binds, and paging
 * of ten rows at a time, where more rows load through a pull-up gesture. loadMoreFailsThenGoesOn
 * points the base URL at a path the server lacks for one pull-up, then restores it, so a failed
 * page is shown to be fetched again. rowText, text and myAccount are static so other test classes
 * can reuse them.
 */
package com.quararo;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quararo.v.view_impl.activity.MainActivity;
import com.quararo.v.view_impl.activity.RechargeRecordActivity;
import com.quararo.v.view_impl.activity.SelfDealRecordActivity;
import com.quararo.v.view_impl.activity.SelfInvestRecordActivity;
import com.quararo.v.view_impl.activity.SelfInvestRecordsDetailActivity;
import com.quararo.v.view_impl.activity.WithdrawRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Date;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The recharge, withdrawal, deal and invest records of the logged-in user. */
public class RecordsTest extends AppTestSupport {
    /**
     * The L makes DAY a long, so products such as (12 - i) * DAY are computed in long arithmetic.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    private Store.User loggedIn() {
        Store.User user = store.addUser("13800000001", "abc123");
        logIn(user);
        return user;
    }

    /** The my-account tab of the main screen. */
    static MainActivity myAccount() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("mainfragment_id", 2);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** A text of the list's row at the position, as the list's adapter makes the row. */
    static String rowText(ListView list, int position, int id) {
        // Asks the adapter for a fresh row with no view to recycle, so the result is what the
        // adapter binds for that position, whether or not the row is on screen.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /** The text of the activity's TextView with the id. */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Scrolls the list to its end and pulls its refresh layout up, as a load-more gesture. */
    private void pullUp(ListView list) {
        // Selecting the last row scrolls the list to its end; the 100 ms advance lets that scroll
        // settle before the drag.
        list.setSelection(list.getCount() - 1);
        advance(Duration.ofMillis(100));
        // The list's parent is taken to be the refresh layout that reacts to the drag.
        View layout = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        // One gesture at x = 100: down at y 700, moves to 550 and 100, and up at 100, an upward
        // drag of 600 pixels. Every event carries the same time t.
        float[] ys = {700, 550, 100, 100};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 100, ys[i], 0));
        }
    }

    private Store.Loan addLoan(long id, String name, int status) {
        Store.Loan loan = new Store.Loan();
        loan.id = id;
        loan.name = name;
        // Each loan has an apr of 12 and a time limit of 3; the detail screen shows the 12 as
        // "12.0%".
        loan.account = 100000;
        loan.apr = 12;
        loan.timeLimit = 3;
        loan.status = status;
        store.loans.add(loan);
        return loan;
    }

    private Store.Tender addTender(long id, Store.Loan loan, Store.User user, double money, long time) {
        Store.Tender tender = new Store.Tender();
        tender.id = id;
        tender.loanId = loan.id;
        tender.userId = user.id;
        tender.money = money;
        // The 0.03 matches 12% a year over three months: a 2000 tender earns 60, and a 100 tender
        // earns 3.
        tender.interest = money * 0.03;
        tender.time = time;
        store.tenders.add(tender);
        return tender;
    }

    private void addRecord(Store.User user, String name, String type, double money, long time) {
        Store.Record record = new Store.Record();
        record.userId = user.id;
        record.name = name;
        record.type = type;
        record.money = money;
        record.time = time;
        store.records.add(record);
    }

    @Test
    public void rechargeAndWithdrawalRecordsListTheUsersOwnPaged() throws Exception {
        Store.User user = loggedIn();
        Store.User other = store.addUser("13800000002", "abc123");
        long now = System.currentTimeMillis();
        // Of twelve recharges, the 6th belongs to the other user, so the user has 11. Amounts are
        // 100 × i, and i = 12 is the newest and the only pending one.
        for (int i = 1; i <= 12; i++) {
            Store.Recharge recharge = new Store.Recharge();
            recharge.userId = i == 6 ? other.id : user.id;
            recharge.money = 100 * i;
            recharge.time = now - (12 - i) * DAY;
            recharge.status = i == 12 ? "待支付" : "充值成功";
            store.recharges.add(recharge);
        }
        Store.Withdrawal withdrawal = new Store.Withdrawal();
        withdrawal.userId = user.id;
        withdrawal.money = 300;
        withdrawal.time = 1480000000000L;
        withdrawal.status = "处理中";
        store.withdrawals.add(withdrawal);

        // Nothing in the app opens the two record screens: they are started as Android would.
        RechargeRecordActivity recharges = Robolectric.buildActivity(RechargeRecordActivity.class).setup().get();
        ListView list = (ListView) recharges.findViewById(R.id.listview);
        // The first page, newest first, covers i = 12..7 and 5..2: row 0 is 1,200.00 and pending,
        // and row 1 is 1,100.00.
        waitFor(() -> list.getCount() == 10);
        assertEquals("1,200.00", rowText(list, 0, R.id.rw_record_amount));
        assertEquals("待支付", rowText(list, 0, R.id.rw_record_remark));
        assertEquals("充值成功", rowText(list, 1, R.id.rw_record_remark));
        pullUp(list);
        // The second page adds only i = 1, so the 11th row shows 100.00.
        waitFor(() -> list.getCount() == 11);
        assertEquals("100.00", rowText(list, 10, R.id.rw_record_amount));

        WithdrawRecordActivity withdrawals = Robolectric.buildActivity(WithdrawRecordActivity.class).setup().get();
        ListView rows = (ListView) withdrawals.findViewById(R.id.listview);
        waitFor(() -> rows.getCount() == 1);
        assertEquals("300.00", rowText(rows, 0, R.id.rw_record_amount));
        // The row time uses this pattern in the default time zone, so the expected text is
        // formatted the same way.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(withdrawal.time)),
                rowText(rows, 0, R.id.rw_record_time));
        assertEquals("处理中", rowText(rows, 0, R.id.rw_record_remark));
        assertEquals(View.GONE, withdrawals.findViewById(R.id.empty_image_view).getVisibility());
    }

    @Test
    public void recordsWithoutRowsShowTheEmptyImageAndNeedALogin() throws Exception {
        // Without a login, the screen only toasts that a login is needed.
        Robolectric.buildActivity(RechargeRecordActivity.class).setup();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));

        loggedIn();
        WithdrawRecordActivity empty = Robolectric.buildActivity(WithdrawRecordActivity.class).setup().get();
        // Logged in with no withdrawals, the empty image becomes visible.
        waitFor(() -> empty.findViewById(R.id.empty_image_view).getVisibility() == View.VISIBLE);
    }

    @Test
    public void dealRecordsShowAllIncomeAndCostOnTheirTabs() throws Exception {
        Store.User user = loggedIn();
        long now = System.currentTimeMillis();
        // Three records of the user plus one of another user, which must not be listed.
        addRecord(user, "充值", "income", 1000, now - 3 * DAY);
        addRecord(user, "投资稳盈1号", "cost", 500, now - 2 * DAY);
        addRecord(user, "红包抵扣", "income", 20, now - DAY);
        addRecord(store.addUser("13800000002", "abc123"), "充值", "income", 50, now);

        MainActivity main = myAccount();
        click(main.findViewById(R.id.self_dealrecord));
        SelfDealRecordActivity deals = next(main, SelfDealRecordActivity.class);
        ViewPager pager = (ViewPager) deals.findViewById(R.id.vPager);
        ListView all = (ListView) pager.getChildAt(0).findViewById(R.id.listview);
        waitFor(() -> all.getCount() == 3);
        // The all tab lists the user's three newest first, with income signed "+" and cost signed
        // "-".
        assertEquals("红包抵扣", rowText(all, 0, R.id.my_deal_name));
        assertEquals("+20.00", rowText(all, 0, R.id.my_deal_money));
        assertEquals("-500.00", rowText(all, 1, R.id.my_deal_money));

        // Page 2 is the cost tab; the pager's child 2 is taken to be that page's view.
        pager.setCurrentItem(2);
        ListView cost = (ListView) pager.getChildAt(2).findViewById(R.id.listview);
        waitFor(() -> cost.getCount() == 1);
        assertEquals("投资稳盈1号", rowText(cost, 0, R.id.my_deal_name));
        assertEquals("-500.00", rowText(cost, 0, R.id.my_deal_money));
    }

    @Test
    public void dealRecordsPageOnAfterAFailedLoadAndListEachRecordOnceWhenShownAgain() throws Exception {
        Store.User user = loggedIn();
        long now = System.currentTimeMillis();
        for (int i = 1; i <= 12; i++) {
            // Twelve income records, so the list holds ten after the first load and twelve after a
            // load more.
            addRecord(user, "充值", "income", i, now - (12 - i) * DAY);
        }
        SelfDealRecordActivity deals = Robolectric.buildActivity(SelfDealRecordActivity.class).setup().get();
        ViewPager pager = (ViewPager) deals.findViewById(R.id.vPager);
        ListView all = (ListView) pager.getChildAt(0).findViewById(R.id.listview);
        loadMoreFailsThenGoesOn(all, 12);

        // to the income tab and back: the first page again, each record once
        pager.setCurrentItem(1);
        pager.setCurrentItem(0);
        // Coming back loads the first ten again instead of appending them to the rows already
        // shown.
        waitFor(() -> all.getCount() == 10);
    }

    @Test
    public void investRecordsListTheUsersTendersPagedEvenAfterAFailedLoadAndOpenOne() throws Exception {
        Store.User user = loggedIn();
        // One tender of 2000 on loan 1 at start and ten tenders of 100 on loan 2, each later than
        // the first; the other user's 5000 must not count.
        Store.Loan paying = addLoan(1, "稳盈1号", 5);
        Store.Loan open = addLoan(2, "稳盈2号", 1);
        long start = System.currentTimeMillis() - 10 * DAY;
        addTender(1, paying, user, 2000, start);
        for (int i = 2; i <= 11; i++) {
            addTender(i, open, user, 100, start + i * 1000);
        }
        addTender(12, open, store.addUser("13800000002", "abc123"), 5000, start);

        MainActivity main = myAccount();
        click(main.findViewById(R.id.self_investrecord));
        SelfInvestRecordActivity records = next(main, SelfInvestRecordActivity.class);
        ListView list = (ListView) records.findViewById(R.id.listview);
        waitFor(() -> list.getCount() == 10);
        // The totals are 2000 + 10 × 100 = 3000 invested and 60 + 10 × 3 = 90 profit.
        assertEquals("3000.00", text(records, R.id.invest_amount));
        assertEquals("90.00", text(records, R.id.profit_text));
        // The newest tender comes first, which is one of the ten on loan 2.
        assertEquals("稳盈2号", rowText(list, 0, R.id.name));
        loadMoreFailsThenGoesOn(list, 11);
        assertEquals("稳盈1号", rowText(list, 10, R.id.name));
        // The oldest tender, on loan 1, arrives with the second page, and its total is 2000 + 60 =
        // 2060.
        assertEquals("2060.00", rowText(list, 10, R.id.total_money));

        // Position 10 is that loan 1 tender, which opens its detail screen.
        list.performItemClick(null, 10, list.getItemIdAtPosition(10));
        SelfInvestRecordsDetailActivity detail = next(records, SelfInvestRecordsDetailActivity.class);
        waitFor(() -> "12.0%".equals(text(detail, R.id.invest_record_detail_rate)));
        assertEquals("2000.00", text(detail, R.id.invest_record_detail_amount));
        assertEquals("60.00", text(detail, R.id.invest_record_detail_profit));
        assertEquals("计息中", text(detail, R.id.invest_record_detail_status));
        // a three-month loan: interest monthly, the capital with the third repayment
        assertEquals(LocalDate.now().minusDays(10).plusMonths(3).toString(),
                text(detail, R.id.invest_record_detail_endtime));
    }

    /** Pulls up while the server can't be reached, then again once it can: the list goes on. */
    private void loadMoreFailsThenGoesOn(ListView list, int all) throws InterruptedException {
        // The first page must have loaded before the failure is staged.
        waitFor(() -> list.getCount() == 10);
        // New toasts are counted from here, because an earlier toast could already carry the same
        // text.
        int toasts = ShadowToast.shownToastCount();
        // A path the server lacks stands in for an unreachable server during this pull-up.
        System.setProperty("quararo.baseUrl", server.baseUrl() + "gone/");
        pullUp(list);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
        System.setProperty("quararo.baseUrl", server.baseUrl());
        // With the base URL restored, a second pull-up must reach every row, so the failed page is
        // fetched again and not skipped.
        pullUp(list);
        waitFor(() -> list.getCount() == all);
    }

    @Test
    public void aFailedLoadMoreOfRechargesOrWithdrawalsIsFetchedAgain() throws Exception {
        Store.User user = loggedIn();
        // Twelve of each, without time or status, so each list needs a second page after the first
        // ten.
        for (int i = 1; i <= 12; i++) {
            Store.Recharge recharge = new Store.Recharge();
            recharge.userId = user.id;
            recharge.money = 100 * i;
            store.recharges.add(recharge);
            Store.Withdrawal withdrawal = new Store.Withdrawal();
            withdrawal.userId = user.id;
            withdrawal.money = 10 * i;
            store.withdrawals.add(withdrawal);
        }
        loadMoreFailsThenGoesOn((ListView) Robolectric.buildActivity(RechargeRecordActivity.class).setup().get()
                .findViewById(R.id.listview), 12);
        loadMoreFailsThenGoesOn((ListView) Robolectric.buildActivity(WithdrawRecordActivity.class).setup().get()
                .findViewById(R.id.listview), 12);
    }

    @Test
    public void investRecordsStopTheSpinnerOnAFailedLoadAndShowEachRowsOwnStatus() throws Exception {
        // without a login the first load fails, and the pull-down spinner stops
        SelfInvestRecordActivity failed = Robolectric.buildActivity(SelfInvestRecordActivity.class).setup().get();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // The refresh layout's child 1 must be hidden after the failed load.
        assertEquals(View.GONE, ((ViewGroup) failed.findViewById(R.id.refresh_root)).getChildAt(1).getVisibility());

        Store.User user = loggedIn();
        long now = System.currentTimeMillis();
        addTender(1, addLoan(1, "稳盈1号", 5), user, 100, now - 2000);
        // The second tender is newer, so row 0 is the loan with status 7 and row 1 is the loan
        // with status 5.
        addTender(2, addLoan(2, "已过期2号", 7), user, 100, now - 1000);
        ListView list = (ListView) Robolectric.buildActivity(SelfInvestRecordActivity.class).setup().get()
                .findViewById(R.id.listview);
        waitFor(() -> list.getCount() == 2);
        // the expired loan's row, bound into the recycled row of the repaying one
        View row = list.getAdapter().getView(0, list.getAdapter().getView(1, null, list), list);
        // The image's resource id must be c_invest_status, so an image left over from the recycled
        // row would fail this check.
        assertEquals(R.drawable.c_invest_status,
                shadowOf(((ImageView) row.findViewById(R.id.img)).getDrawable()).getCreatedFromResId());
    }
}
