/*
 * Builds a user's money in the server Store, loans, tenders set days before today, recharges and a
 * withdrawal, then opens the account screens and checks the amounts they show. The worked figures
 * rest on two loans: a 30-day one with 30 interest, earning 1 a day, and a repaid one whose 15
 * counts in full. Two helpers let the calendar test read the texts the month grid paints and tap a
 * day cell, whose position it computes from the weekday of the month's first day.
 */
package com.quararo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.quararo.v.view_impl.activity.CalendarActivity;
import com.quararo.v.view_impl.activity.CalendarDetailActivity;
import com.quararo.v.view_impl.activity.MainActivity;
import com.quararo.v.view_impl.activity.MyAccountBalanceActivity;
import com.quararo.v.view_impl.activity.MyAssetDetailActivity;
import com.quararo.v.view_impl.activity.MyInterestActivity;
import com.quararo.v.view_impl.activity.SelfDealRecordActivity;
import com.quararo.v.view_impl.activity.UserStatusSetRealNameActivity;
import com.quararo.v.view_impl.activity.WithdrawActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import server.Store;
import util.SPUtils;

import static com.quararo.RecordsTest.myAccount;
import static com.quararo.RecordsTest.rowText;
import static com.quararo.RecordsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user's money: balance, assets, daily interest and the collection calendar. */
public class MoneyTest extends AppTestSupport {

    /**
     * Every loan gets the same amount, rate and status 5, which callers change where a test needs
     * it; isDay 1 counts term in days, 0 in months.
     */
    private Store.Loan addLoan(long id, String name, int term, int isDay) {
        Store.Loan loan = new Store.Loan();
        loan.id = id;
        loan.name = name;
        loan.account = 100000;
        loan.apr = 12;
        loan.timeLimit = term;
        loan.isDay = isDay;
        loan.status = 5;
        store.loans.add(loan);
        return loan;
    }

    /** A tender of the user made the given number of days ago, at noon. */
    private void addTender(long id, Store.Loan loan, Store.User user, double money, double interest, int daysAgo) {
        Store.Tender tender = new Store.Tender();
        tender.id = id;
        tender.loanId = loan.id;
        tender.userId = user.id;
        tender.money = money;
        tender.interest = interest;
        // Noon of the local day keeps the instant well inside that date, so daysAgo maps to the
        // calendar date the screens show.
        tender.time = LocalDate.now().minusDays(daysAgo).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        store.tenders.add(tender);
    }

    /**
     * A user with 1000 usable and 200 frozen, a 30-day tender of 3000 (interest 30) made ten days
     * ago, a tender on a repaid loan (interest 15), a paid and an unpaid recharge and a withdrawal.
     */
    private Store.User userWithMoney() {
        Store.User user = store.addUser("13800000001", "abc123");
        user.usable = 1000;
        user.frozen = 200;
        addTender(1, addLoan(1, "天标一号", 30, 1), user, 3000, 30, 10);
        Store.Loan repaid = addLoan(2, "已还二号", 30, 1);
        // Status 6 marks this loan repaid, so its 15 interest counts as earned in full instead of
        // per day.
        repaid.status = 6;
        addTender(2, repaid, user, 1000, 15, 100);
        for (String status : new String[] {"充值成功", "待支付"}) {
            Store.Recharge recharge = new Store.Recharge();
            recharge.userId = user.id;
            recharge.money = 3000;
            recharge.status = status;
            store.recharges.add(recharge);
        }
        Store.Withdrawal withdrawal = new Store.Withdrawal();
        withdrawal.userId = user.id;
        withdrawal.money = 400;
        store.withdrawals.add(withdrawal);
        logIn(user);
        return user;
    }

    @Test
    public void assetDetailShowsTheUsersMoneyAndOpensTheDeals() throws Exception {
        userWithMoney();
        MainActivity main = myAccount();
        // the tab's total and interest are counted as on the asset screen below
        waitFor(() -> !"".equals(SPUtils.get(main, "accountTotal", "")));
        click(main.findViewById(R.id.self_center_hide_img));
        assertEquals("4230.00", text(main, R.id.my_total_account));
        assertEquals("25.00", text(main, R.id.profit_num_all));
        advance(Duration.ofSeconds(1));
        click(main.findViewById(R.id.self_asset_detail));
        MyAssetDetailActivity asset = next(main, MyAssetDetailActivity.class);
        // total = usable + frozen + the 3030 still to collect
        waitFor(() -> "4230.00".equals(text(asset, R.id.asset_total_num)));
        assertEquals("1000.00", text(asset, R.id.usable_money_text));
        assertEquals("200.00", text(asset, R.id.money_tender_freeze));
        assertEquals("3030.00", text(asset, R.id.invest_money_text));
        // 400.00 is the one stored withdrawal.
        assertEquals("400.00", text(asset, R.id.withdraw_money_text));
        // ten days of the first tender's interest, and all of the repaid one's
        assertEquals("25.00", text(asset, R.id.profit_text));
        advance(Duration.ofSeconds(1)); // the screen takes no tap within 500 ms of the last one
        click(asset.findViewById(R.id.right_title));
        next(asset, SelfDealRecordActivity.class);
    }

    @Test
    public void balanceShowsTheUsableMoneyAndOpensTheWithdrawal() throws Exception {
        Store.User user = store.addUser("13800000001", "abc123");
        user.realname = "张三";
        // The user gets a real name, a pay password and a card; with these the withdraw button
        // starts WithdrawActivity.
        user.payPassword = "123456";
        Store.Card card = new Store.Card();
        card.userId = user.id;
        store.cards.add(card);
        user.usable = 880.5;
        logIn(user);
        // Nothing in the app opens the balance screen: it is started as Android would.
        MyAccountBalanceActivity balance = Robolectric.buildActivity(MyAccountBalanceActivity.class).setup().get();
        waitFor(() -> "880.50".equals(text(balance, R.id.acccount_usable)));
        // No withdrawal is stored, so this reads 0.00.
        assertEquals("0.00", text(balance, R.id.withdraw_money_text));
        click(balance.findViewById(R.id.withdraw));
        // Compared by class name on the started intent, without building the started screen.
        assertEquals(WithdrawActivity.class.getName(),
                shadowOf(balance).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void balanceSendsAUserWithoutRealNameToTheRealNameScreen() {
        logIn(store.addUser("13800000001", "abc123"));
        MyAccountBalanceActivity balance = Robolectric.buildActivity(MyAccountBalanceActivity.class).setup().get();
        // Without a real name even the recharge button leads to the real-name screen.
        click(balance.findViewById(R.id.recharge));
        next(balance, UserStatusSetRealNameActivity.class);
    }

    @Test
    public void profitOpensYesterdaysInterestAndTheTotal() throws Exception {
        userWithMoney();
        MainActivity host = myAccount();
        click(host.findViewById(R.id.selfcenter_profit).findViewById(R.id.profit_lay));
        MyInterestActivity interest = next(host, MyInterestActivity.class);
        ListView list = (ListView) interest.findViewById(R.id.listview);
        waitFor(() -> list.getCount() == 1);
        // Yesterday's interest is one day of the running tender, 30 / 30 = 1.00; the total is the
        // same 25.00 as on the asset screen.
        assertEquals("1.00", text(interest, R.id.yesterday_profit));
        assertEquals("25.00", text(interest, R.id.total_profit));
        // Only the running tender has a row for yesterday; the repaid one adds none.
        assertEquals("天标一号", rowText(list, 0, R.id.my_interest_name));
        assertEquals(LocalDate.now().minusDays(1).toString(), rowText(list, 0, R.id.my_interest_day));
        assertEquals("+1.00", rowText(list, 0, R.id.my_interest_amount));
    }

    /** The texts the view draws. */
    private static List<String> drawn(View view) {
        List<String> texts = new ArrayList<>();
        // The texts are captured by drawing into a Canvas that records drawText calls; only this
        // overload is recorded, and the view needs a nonzero size or createBitmap throws.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }

    /** A touch on the month view from x0 to x1 (fractions of its width), in its first row. */
    private static void touch(View month, float x0, float x1, float y) {
        long t = SystemClock.uptimeMillis();
        // Down and up share one timestamp and differ only in x, so x0 > x1 is a leftward swipe and
        // x0 == x1 a tap.
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0 * month.getWidth(), y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x1 * month.getWidth(), y, 0));
    }

    @Test
    public void calendarMarksTheRepaymentDaysMovesOnAndOpensOne() throws Exception {
        Store.User user = store.addUser("13800000001", "abc123");
        // a 30-day tender repaid today, and a three-month one made today: 100 interest a month
        addTender(1, addLoan(1, "天标一号", 30, 1), user, 3000, 30, 30);
        // The three-month tender pays 300 / 3 = 100 interest a month, with no capital in its first
        // repayment.
        addTender(2, addLoan(2, "月标二号", 3, 0), user, 10000, 300, 0);
        logIn(user);
        MainActivity main = myAccount();
        click(main.findViewById(R.id.selfcenter_calendar));
        CalendarActivity calendar = next(main, CalendarActivity.class);
        ListView list = (ListView) calendar.findViewById(R.id.listview);
        waitFor(() -> list.getCount() == 1);
        assertEquals("天标一号", rowText(list, 0, R.id.calendar_item_name));
        assertEquals("3030.00", text(calendar, R.id.account_text));
        assertEquals("3000.00", text(calendar, R.id.capital_text));
        // The third child of the date picker is the month grid the test draws and touches.
        View month = ((ViewGroup) calendar.findViewById(R.id.mydatepicker)).getChildAt(2);
        assertTrue(drawn(month).contains("3030"));

        // Swiping from 90% to 10% of the width shows the next month, where the 100 repayment is
        // drawn.
        touch(month, 0.9f, 0.1f, 10);
        waitFor(() -> drawn(month).contains("100"));
        LocalDate day = LocalDate.now().plusMonths(1);
        Calendar first = Calendar.getInstance();
        first.set(day.getYear(), day.getMonthValue() - 1, 1);
        // The grid starts on Sunday, so the day's cell is the weekday offset of the month's first
        // plus the day minus one. If the first is a Wednesday (DAY_OF_WEEK 4, offset 3) and the
        // day is the 15th, cell = 3 + 14 = 17: column 17 % 7 = 3, row 17 / 7 = 2.
        int cell = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day.getDayOfMonth() - 1;
        int height = calendar.getResources().getDimensionPixelSize(R.dimen.special_calendar_cell_height);
        // A tap at the cell's centre: x at (column + 0.5) sevenths of the width, y at (row + 0.5)
        // cell heights.
        touch(month, (cell % 7 + 0.5f) / 7, (cell % 7 + 0.5f) / 7, (cell / 7 + 0.5f) * height);
        assertEquals(1, list.getCount());
        // That day lists only the monthly repayment, interest with 0.00 capital.
        assertEquals("本金：0.00元", rowText(list, 0, R.id.calendar_item_capital));
        assertEquals("100.00", text(calendar, R.id.account_text));

        list.performItemClick(null, 0, list.getItemIdAtPosition(0));
        CalendarDetailActivity detail = next(calendar, CalendarDetailActivity.class);
        waitFor(() -> "月标二号".equals(text(detail, R.id.name)));
        assertEquals(day.toString(), text(detail, R.id.repay_time));
        // The detail screen prints plain doubles, 100.0, where the list and header print two
        // decimals.
        assertEquals("100.0", text(detail, R.id.repat_account));
        assertEquals("0.0", text(detail, R.id.capital));
        assertEquals("100.0", text(detail, R.id.interest));
    }

    @Test
    public void collectionDetailOfAnUnknownRepaymentIsRefused() throws Exception {
        logIn(store.addUser("13800000001", "abc123"));
        Intent intent = new Intent().putExtra(CalendarDetailActivity.PARAMETER_ID, 999L);
        Robolectric.buildActivity(CalendarDetailActivity.class, intent).setup();
        // Id 999 matches no repayment, so the screen shows the not-found toast.
        waitFor(() -> "回款记录不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
