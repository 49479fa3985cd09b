/*
 * Exercises the loan screens against the store-backed stub server: the loan tab's list, the
 * finished-loans list, and one loan's detail with its tender records, calculator, links and invest
 * button. Helpers seed loans and tenders directly in the store, keeping each loan's invested sum
 * in step with its tenders, then tests open screens and wait for the asynchronous loads to fill
 * them. The tender-record test switches the server base URL through a system property to force a
 * failed load and then restores it. The invest test walks one user through login, real name, SMS
 * code, trade password and bank card in order, then checks the detail lets investing go on.
 */
package com.quararo;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quararo.m.respEntity.LoanList;
import com.quararo.v.view_impl.activity.BankLimitListActivity;
import com.quararo.v.view_impl.activity.BindBankSuccess;
import com.quararo.v.view_impl.activity.HtmlActivity;
import com.quararo.v.view_impl.activity.InvestActivity;
import com.quararo.v.view_impl.activity.InvestListDoneActivity;
import com.quararo.v.view_impl.activity.LoanItemDetailActivity;
import com.quararo.v.view_impl.activity.LoginAndRegisterActivity;
import com.quararo.v.view_impl.activity.MainActivity;
import com.quararo.v.view_impl.activity.UserStatusBindBankActivity;
import com.quararo.v.view_impl.activity.UserStatusSendMessageActivity;
import com.quararo.v.view_impl.activity.UserStatusSetRealNameActivity;
import com.quararo.v.view_impl.activity.UserStatusSetTransPwdActivity;
import com.quararo.view.PasswordView.GridPasswordView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The loan list tab, the finished loans and a loan's detail screen. */
public class LoanTest extends AppTestSupport {

    /**
     * Every seeded loan has the same amount, 10000, rate 12, limits 100 to 5000 and repayment
     * type; only id, name, term, the isDay flag (1 for a term in days, 0 for months) and status
     * vary. Status 1 lists as open; status 6 lists as finished.
     */
    private Store.Loan addLoan(long id, String name, int term, int isDay, int status) {
        Store.Loan loan = new Store.Loan();
        loan.id = id;
        loan.name = name;
        loan.account = 10000;
        loan.apr = 12;
        loan.timeLimit = term;
        loan.isDay = isDay;
        loan.lowestAccount = 100;
        loan.mostAccount = 5000;
        loan.status = status;
        loan.repaymentType = "按月付息到期还本";
        store.loans.add(loan);
        return loan;
    }

    /**
     * Adds the tender and also raises the loan's accountYes by the same money, so the amount left
     * on the detail matches the tenders.
     */
    private Store.Tender addTender(Store.Loan loan, Store.User user, double money) {
        Store.Tender tender = new Store.Tender();
        tender.loanId = loan.id;
        tender.userId = user.id;
        tender.money = money;
        tender.time = System.currentTimeMillis();
        store.tenders.add(tender);
        loan.accountYes += money;
        return tender;
    }

    /**
     * Returns only once the detail has loaded its loan, so callers can read the filled views at
     * once.
     */
    private LoanItemDetailActivity openDetail(long borrowId) throws InterruptedException {
        Intent intent = new Intent().putExtra(LoanItemDetailActivity.PARAMETER_BORROWID, borrowId);
        LoanItemDetailActivity detail = Robolectric.buildActivity(LoanItemDetailActivity.class, intent).setup().get();
        waitFor(() -> detail.getLoanItemDetail() != null);
        return detail;
    }

    /** A text of the list's row at the position, as the list's adapter makes the row. */
    private static String rowText(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /** Checks the shown confirmation and taps its positive button. */
    private void confirm(String message) {
        // Reads the latest dialog's message, asserts it, then taps the positive button.
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs what the click posted, such as starting the next activity,
        // before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void loanTabListsTheOpenLoansAndOpensOne() throws Exception {
        addLoan(1, "月标一号", 3, 0, 1);
        addLoan(2, "天标二号", 30, 1, 1);
        addLoan(3, "已还三号", 6, 0, 6);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.bottomLy2));
        ListView list = (ListView) main.findViewById(R.id.listview);
        // the two open loans, newest first, and the footer to the finished ones
        waitFor(() -> list.getCount() == 3);
        // Loan 2 was added after loan 1 yet comes first.
        assertEquals("天标二号", ((LoanList) list.getItemAtPosition(0)).getBorrowName());
        assertEquals("月标一号", ((LoanList) list.getItemAtPosition(1)).getBorrowName());
        // A term of 30 with isDay 1 reads in days; a term of 3 with isDay 0 reads in months.
        assertEquals("期限30天", rowText(list, 0, R.id.time));
        assertEquals("期限3个月", rowText(list, 1, R.id.time));

        list.performItemClick(null, 1, list.getItemIdAtPosition(1));
        LoanItemDetailActivity detail = next(main, LoanItemDetailActivity.class);
        waitFor(() -> "月标一号".equals(text(detail, R.id.title_text)));
        assertEquals("3个月", text(detail, R.id.borrow_timelimit));
        // No tenders were added, so the whole 10000 is still left.
        assertEquals("10000.0元", text(detail, R.id.borrow_left));
        assertEquals("按月付息到期还本", text(detail, R.id.borrow_repayment));
    }

    @Test
    public void loanTabShowsEveryOpenLoanInFull() throws Exception {
        for (int i = 1; i <= 12; i++) {
            addLoan(i, "月标" + i + "号", 3, 0, 1);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.bottomLy2));
        ListView list = (ListView) main.findViewById(R.id.listview);
        // the twelve loans and the footer, each row laid out at its full height
        waitFor(() -> list.getCount() == 13 && list.getChildCount() == 13);
        assertEquals(list.getChildAt(0).getMeasuredHeight(), list.getChildAt(0).getHeight());
    }

    @Test
    public void footerOpensTheFinishedLoans() throws Exception {
        addLoan(1, "月标一号", 3, 0, 1);
        addLoan(2, "已还二号", 6, 0, 6);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.bottomLy2));
        ListView list = (ListView) main.findViewById(R.id.listview);
        waitFor(() -> list.getCount() == 2);
        // With one open loan, position 1 is the footer, which opens the finished loans.
        list.performItemClick(null, 1, 0);

        InvestListDoneActivity done = next(main, InvestListDoneActivity.class);
        ListView doneList = (ListView) done.findViewById(R.id.listview);
        waitFor(() -> doneList.getCount() == 1);
        assertEquals("已还二号", ((LoanList) doneList.getItemAtPosition(0)).getBorrowName());
        doneList.performItemClick(null, 0, doneList.getItemIdAtPosition(0));

        LoanItemDetailActivity detail = next(done, LoanItemDetailActivity.class);
        waitFor(() -> detail.getLoanItemDetail() != null);
        // A repaid loan shows its state on the invest button and disables it.
        assertEquals("已还款", text(detail, R.id.investbtn_text));
        assertFalse(detail.findViewById(R.id.investbtn).isEnabled());
    }

    @Test
    public void detailShowsTheTendersTheRankingAndTheCalculator() throws Exception {
        Store.Loan loan = addLoan(1, "月标一号", 3, 0, 1);
        Store.User first = store.addUser("13800000001", "pass1234");
        Store.User big = store.addUser("13800000002", "pass1234");
        addTender(loan, first, 500);
        addTender(loan, big, 2000);
        LoanItemDetailActivity detail = openDetail(1);

        assertEquals("138****0001", text(detail, R.id.borrow_firstusermobile));
        assertEquals("138****0002", text(detail, R.id.borrow_maxmoneyusermobile));
        // The amount left is 10000 minus the two tenders: 10000 - 500 - 2000 = 7500.
        assertEquals("7500.0元", text(detail, R.id.borrow_left));
        // the third page of the lower pager: the loan's tenders from tender_list.html
        ViewPager pager = (ViewPager) detail.findViewById(R.id.vPager);
        waitFor(() -> pager.findViewById(R.id.listview) != null
                && ((ListView) pager.findViewById(R.id.listview)).getCount() == 3);
        ListView records = (ListView) pager.findViewById(R.id.listview);
        // Row 0 holds the count of tenders, 2, and the tenders follow from row 1, the larger and
        // later one first, which is why two tenders make three rows.
        assertEquals("2", rowText(records, 0, R.id.invest_num));
        assertEquals("2000.00", rowText(records, 1, R.id.invest_record_amount));
        assertEquals("138****0002", rowText(records, 1, R.id.invest_record_phone));

        // the calculator: expect_profit.html, simple interest over 3 months at 12%
        click(detail.findViewById(R.id.calculate_btn));
        Dialog calculator = ShadowDialog.getLatestDialog();
        assertEquals("个月", ((TextView) calculator.findViewById(R.id.tv_period_days)).getText().toString());
        ((TextView) calculator.findViewById(R.id.et_buy)).setText("10000");
        TextView reward = (TextView) calculator.findViewById(R.id.calculate_reward);
        // The reward is 10000 × 12% × 3 / 12 = 300.0, taken over months because the loan's isDay
        // is 0.
        waitFor(() -> "300.0".equals(reward.getText().toString()));
        // beside it, the same at 0.35%: over 3 months, not 3 days
        assertEquals("8.75", ((TextView) calculator.findViewById(R.id.calculate_yh_reward)).getText().toString());

        click(detail.findViewById(R.id.borrow_project_details));
        Intent page = started(detail, HtmlActivity.class);
        // The project-details link opens a web page whose URL ends in this loan's id.
        assertTrue(page.getStringExtra("html_url").endsWith("borrowId=1"));
    }

    @Test
    public void detailsTendersPageOnAfterAFailedLoadAndListEachTenderOnceWhenShownAgain() throws Exception {
        Store.Loan loan = addLoan(1, "月标一号", 3, 0, 1);
        Store.User user = store.addUser("13800000001", "pass1234");
        for (int i = 1; i <= 12; i++) {
            addTender(loan, user, 10 * i);
        }
        // the main screen keeps the screen's size, which the detail's pager takes its height from
        Robolectric.buildActivity(MainActivity.class).setup();
        LoanItemDetailActivity detail = openDetail(1);
        ViewPager pager = (ViewPager) detail.findViewById(R.id.vPager);
        waitFor(() -> pager.findViewById(R.id.listview) != null
                && ((ListView) pager.findViewById(R.id.listview)).getCount() == 11);
        ListView records = (ListView) pager.findViewById(R.id.listview);
        View layout = (View) records.getParent();
        // a tender made meanwhile: the records page, when shown, lists it on top
        addTender(loan, user, 500);
        // Showing the records page again reloads it, so row 1 becomes the 500 tender added since.
        pager.setCurrentItem(2);
        waitFor(() -> "500.00".equals(rowText(records, 1, R.id.invest_record_amount)));

        // a load-more that reaches no server, then one that does: the second page, not a third
        System.setProperty("quararo.baseUrl", server.baseUrl() + "gone/");
        // Scrolling to the last rows and dragging the list's parent upward is the load-more
        // gesture HomeTest uses.
        records.setSelection(10);
        shadowOf(Looper.getMainLooper()).idle();
        HomeTest.pull(layout, -600);
        waitFor(() -> ShadowToast.showedToast("网络错误"));
        System.setProperty("quararo.baseUrl", server.baseUrl());
        HomeTest.pull(layout, -600);
        // After the failed try, the retry still asks for page two: 14 rows are the count row plus
        // all thirteen tenders, the last being the first tender of 10.
        waitFor(() -> records.getCount() == 14);
        assertEquals("10.00", rowText(records, 13, R.id.invest_record_amount));

        // away and back: the list starts again from its first page, each tender once
        pager.setCurrentItem(0);
        pager.setCurrentItem(2);
        // Back on the records page, the list shows only its first page again rather than repeating
        // tenders.
        waitFor(() -> records.getCount() == 11);
    }

    @Test
    public void investSendsALoggedOutUserToLoginAndAUserThroughEachMissingStepOnce() throws Exception {
        addLoan(1, "月标一号", 3, 0, 1);
        Store.Bank bank = new Store.Bank();
        bank.bankName = "工商银行";
        bank.bins.add("622202");
        store.banks.add(bank);
        LoanItemDetailActivity detail = openDetail(1);
        // The button text reflects the first missing step: not logged in here, no real name after
        // login.
        assertEquals("未登录", text(detail, R.id.investbtn_text));
        click(detail.findViewById(R.id.investbtn));
        confirm("您尚未登录，请先登录");
        next(detail, LoginAndRegisterActivity.class);

        Store.User user = store.addUser("13800000001", "pass1234");
        logIn(user);
        LoanItemDetailActivity again = openDetail(1);
        assertEquals("未实名", text(again, R.id.investbtn_text));
        click(again.findViewById(R.id.investbtn));
        confirm("您尚未实名认证");
        UserStatusSetRealNameActivity realName = next(again, UserStatusSetRealNameActivity.class);
        ((EditText) realName.findViewById(R.id.name_edit)).setText("张三");
        ((EditText) realName.findViewById(R.id.idcard_edit)).setText("11010519491231002X");
        click(realName.findViewById(R.id.realname_btn));
        // the trade password next, after the SMS code, then the card
        UserStatusSendMessageActivity sms = next(realName, UserStatusSendMessageActivity.class);
        // The screen asks the server to send a code; the test waits until the store holds one for
        // this phone, then types it.
        waitFor(() -> store.code(user.phone) != null);
        ((EditText) sms.findViewById(R.id.edit_input)).setText(store.code(user.phone));
        click(sms.findViewById(R.id.next_btn));
        UserStatusSetTransPwdActivity pwd = next(sms, UserStatusSetTransPwdActivity.class);
        ((GridPasswordView) pwd.findViewById(R.id.code_input)).setPassword("135790");
        ((GridPasswordView) pwd.findViewById(R.id.code_input)).setPassword("135790");
        // The trade password is set twice, once to enter it and once to confirm it, before the
        // card-binding screen starts.
        UserStatusBindBankActivity bind = next(pwd, UserStatusBindBankActivity.class);
        ((EditText) bind.findViewById(R.id.bank_card)).setText("6222021234567890123");
        click(bind.findViewById(R.id.bankText));
        Intent picker = started(bind, BankLimitListActivity.class);
        // Delivers the picker's answer as if BankLimitListActivity had returned the bank name, so
        // the form can be submitted.
        shadowOf(bind).receiveResult(picker, 78, new Intent().putExtra("bankName", "工商银行"));
        click(bind.findViewById(R.id.btn_ok));
        started(bind, BindBankSuccess.class);

        // back on the detail, each step is remembered: investing goes on
        click(again.findViewById(R.id.investbtn));
        // The real name, trade password and card set above are now all in place, so the same
        // detail starts InvestActivity with no further prompt.
        started(again, InvestActivity.class);
    }

    @Test
    public void detailLinksDoNothingWhenTheLoanFailedToLoad() throws Exception {
        Intent intent = new Intent().putExtra(LoanItemDetailActivity.PARAMETER_BORROWID, 9L);
        LoanItemDetailActivity detail = Robolectric.buildActivity(LoanItemDetailActivity.class, intent).setup().get();
        // Borrow id 9 is not in the store, so the load fails; the disabled calculator button is
        // the sign to wait for.
        waitFor(() -> !detail.findViewById(R.id.calculate_btn).isEnabled());
        click(detail.findViewById(R.id.borrow_project_details));
        click(detail.findViewById(R.id.borrow_security_ensure));
        click(detail.findViewById(R.id.borrow_financing_list));
        // None of the three links started any activity.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
