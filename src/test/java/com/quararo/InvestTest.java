/*
 * Walks the investment flow against the fake Store: loan detail, the invest screen with its amount
 * checks and keypad, the bonus chooser, the confirmation, the trade password and success. It also
 * checks how a tender moves money in the store. seed gives every test one open loan of 10000 at
 * 12% for 3 months, with a minimum of 100 and a cap of 5000 per tender. It also logs in an
 * investor with 5000 usable, trade password 123456 and a card, so profits and balances can be
 * worked out by hand. Screens are reached by tapping through and taking the started screen with
 * next, or built directly with the extras their caller would pass, as passStep does.
 */
package com.quararo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quararo.v.view_impl.activity.BonusChooseActivity;
import com.quararo.v.view_impl.activity.InvestActivity;
import com.quararo.v.view_impl.activity.InvestDetailActivity;
import com.quararo.v.view_impl.activity.LoanItemDetailActivity;
import com.quararo.v.view_impl.activity.MainActivity;
import com.quararo.v.view_impl.activity.SuccessActivity;
import com.quararo.v.view_impl.activity.TransPassInputActivity;
import com.quararo.view.PasswordView.GridPasswordView;
import com.quararo.view.popup.InputPopUpKeyBoard;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Investing: the invest screen, the bonus choice, the confirmation, the trade password, success. */
public class InvestTest extends AppTestSupport {
    /**
     * Kept in fields so tests can adjust the seeded loan and investor before opening screens, and
     * can read the server's changes to them afterwards.
     */
    private Store.Loan loan;
    private Store.User investor;

    /** An open 3-month loan at 12%, and a logged-in user with real name, trade password and card. */
    @Before
    public void seed() {
        loan = new Store.Loan();
        loan.id = 1;
        loan.name = "月标一号";
        loan.account = 10000;
        loan.apr = 12;
        loan.timeLimit = 3;
        loan.lowestAccount = 100;
        // The 5000 cap per tender is what the invest screen quotes when 6000 is entered.
        loan.mostAccount = 5000;
        loan.repaymentType = "按月付息到期还本";
        store.loans.add(loan);
        investor = store.addUser("13800000001", "pass1234");
        investor.realname = "张三";
        investor.idCard = "110101199001011234";
        investor.payPassword = "123456";
        // 5000 usable is the balance the invest screen shows and the one the tenders below draw
        // on.
        investor.usable = 5000;
        Store.Card card = new Store.Card();
        card.userId = investor.id;
        card.bankName = "招商银行";
        card.cardNo = "6225880112345678";
        store.cards.add(card);
        logIn(investor);
    }

    /**
     * Opens the detail of loan 1 and waits until the screen holds the loaded detail, so later
     * clicks act on loaded data.
     */
    private LoanItemDetailActivity openDetail() throws InterruptedException {
        Intent intent = new Intent().putExtra(LoanItemDetailActivity.PARAMETER_BORROWID, 1L);
        LoanItemDetailActivity detail = Robolectric.buildActivity(LoanItemDetailActivity.class, intent).setup().get();
        waitFor(() -> detail.getLoanItemDetail() != null);
        return detail;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Waits rather than asserting at once, since these toasts follow a server answer.
     */
    private void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void investScreenChecksTheAmountAndLeadsToTheConfirmation() throws Exception {
        LoanItemDetailActivity detail = openDetail();
        click(detail.findViewById(R.id.investbtn));
        InvestActivity invest = next(detail, InvestActivity.class);
        waitFor(() -> "5000.0".equals(text(invest, R.id.usable_money_text)));
        assertEquals("期限3个月", text(invest, R.id.borrow_timelimit));

        EditText input = (EditText) invest.findViewById(R.id.input_edit);
        // 50 is under the 100 minimum, 250 is not a whole hundred, and 6000 is over the 5000 cap;
        // each is refused with its own toast.
        input.setText("50");
        click(invest.findViewById(R.id.invest_btn));
        assertEquals("标的起投金额为100.0", ShadowToast.getTextOfLatestToast());
        input.setText("250");
        click(invest.findViewById(R.id.invest_btn));
        assertEquals("请输入整百的金额", ShadowToast.getTextOfLatestToast());
        input.setText("6000");
        click(invest.findViewById(R.id.invest_btn));
        assertEquals("此标最高可投5000.0", ShadowToast.getTextOfLatestToast());
        // 20000 exceeds the 10000 still open, so the input is rewritten to 10000.0 as soon as it
        // is typed, with a toast. Its profit is 10000 × 12% × 3/12 = 300.
        input.setText("20000");
        assertEquals("10000.0", input.getText().toString());
        assertEquals("剩余可投金额不足，已自动帮您修改", ShadowToast.getTextOfLatestToast());
        // each amount asks for its profit: the answers so far are in before the next amount
        waitFor(() -> "300.0".equals(text(invest, R.id.profit_text)));

        // 1000 gives 1000 × 12% × 3/12 = 30.
        input.setText("1000");
        waitFor(() -> "30.0".equals(text(invest, R.id.profit_text)));
        click(invest.findViewById(R.id.invest_btn));
        InvestDetailActivity confirm = next(invest, InvestDetailActivity.class);
        assertEquals("1000元", text(confirm, R.id.invest_amount));
        assertEquals("0元", text(confirm, R.id.bonus_amount));
        // The bank card line shows the card's bank and the last four digits of cardNo, 5678. It
        // arrives asynchronously.
        waitFor(() -> "招商银行(尾号5678)".equals(text(confirm, R.id.bank_card)));
    }

    @Test
    public void keypadsClearKeyTurnsConfirmOffBelowTheMinimum() throws Exception {
        LoanItemDetailActivity detail = openDetail();
        click(detail.findViewById(R.id.investbtn));
        InvestActivity invest = next(detail, InvestActivity.class);
        EditText input = (EditText) invest.findViewById(R.id.input_edit);
        // Built directly with the loan's range of 100 to 5000.
        InputPopUpKeyBoard keypad = new InputPopUpKeyBoard(invest, input, false, 100, 5000, input, null);
        keypad.show(1f);
        View keys = keypad.getContentView();
        // Keys "1" then "00" make 100, exactly the minimum, so confirm is on.
        click(keys.findViewById(R.id.b1));
        click(keys.findViewById(R.id.b00));
        assertTrue(keys.findViewById(R.id.tv_confirm).isEnabled());
        // the cleared 0 is below the loan's 100
        click(keys.findViewById(R.id.key_clear));
        assertEquals("0", input.getText().toString());
        assertFalse(keys.findViewById(R.id.tv_confirm).isEnabled());
    }

    /** The user's bonus of 20 for tenders from 500. */
    private Store.Bonus addBonus() {
        // Bonus 7 for the investor, worth 20 on tenders from 500, so it fits 1000 but not 100.
        Store.Bonus bonus = new Store.Bonus();
        bonus.id = 7;
        bonus.userId = investor.id;
        bonus.amount = 20;
        bonus.userMoney = 500;
        store.bonuses.add(bonus);
        return bonus;
    }

    /**
     * Taps invest on the detail, which opens the chooser of the bonuses that fit the amount (from
     * hongbao_list.html), taps the row at the position (the last is the footer "不使用优惠券"), or
     * backs out for -1, and hands the chooser's result back to the detail.
     */
    private void chooseBonus(LoanItemDetailActivity detail, int position) throws InterruptedException {
        // The invest button on the detail starts the chooser for a result. The recorded request
        // supplies the intent that both builds the chooser and is answered.
        click(detail.findViewById(R.id.investbtn_btn));
        started(detail, BonusChooseActivity.class);
        ShadowActivity.IntentForResult choose = shadowOf(detail).getNextStartedActivityForResult();
        if (position < 0) {
            // Backing out hands a cancelled result to the detail with no data.
            shadowOf(detail).receiveResult(choose.intent, Activity.RESULT_CANCELED, null);
            return;
        }
        BonusChooseActivity bonuses = Robolectric.buildActivity(BonusChooseActivity.class, choose.intent).setup().get();
        ListView list = (ListView) bonuses.findViewById(R.id.listview);
        // Two rows for 1000: the fitting bonus and the footer.
        waitFor(() -> list.getCount() == 2);
        list.performItemClick(null, position, 0);
        assertTrue(bonuses.isFinishing());
        // The tap finishes the chooser, and its result code and intent are delivered back to the
        // detail as Android would deliver them.
        shadowOf(detail).receiveResult(choose.intent, shadowOf(bonuses).getResultCode(), shadowOf(bonuses).getResultIntent());
    }

    @Test
    public void tenderWithABonusEndsOnSuccessAndMovesTheMoney() throws Exception {
        Store.Bonus bonus = addBonus();
        LoanItemDetailActivity detail = openDetail();
        ((EditText) detail.findViewById(R.id.investbtn_edittext)).setText("1000");
        // Row 0 is the bonus of 20.
        chooseBonus(detail, 0);

        InvestDetailActivity confirm = next(detail, InvestDetailActivity.class);
        assertEquals("20元", text(confirm, R.id.bonus_amount));
        // the lower of the amount and the balance, as without a bonus
        assertEquals("1000元", text(confirm, R.id.usable_amount));
        waitFor(() -> "招商银行(尾号5678)".equals(text(confirm, R.id.bank_card)));
        // Confirming opens the trade-password step for the 1000 tender.
        click(confirm.findViewById(R.id.invest_confirm_btn));
        TransPassInputActivity pass = next(confirm, TransPassInputActivity.class);
        assertEquals("投资金额：1000元", text(pass, R.id.trans_money_text));
        ((GridPasswordView) pass.findViewById(R.id.code_input)).setPassword("123456");
        SuccessActivity success = next(pass, SuccessActivity.class);
        assertEquals("恭喜您，投资成功", text(success, R.id.success_text));
        assertEquals("月标一号", text(success, R.id.borrow_name));
        waitFor(() -> "30.0".equals(text(success, R.id.invest_profit)));
        // the bonus paid 20 of the 1000
        assertEquals(4020, investor.usable, 0.001);
        // Status 1 marks the bonus as used, and the tender records its id 7.
        assertEquals(1, bonus.status);
        // 10000 − 1000 tendered leaves 9000 open.
        assertEquals(9000, loan.left(), 0.001);
        assertEquals(1, store.tenders.size());
        assertEquals(7, store.tenders.get(0).bonusId);
        assertEquals(2, store.records.size());

        // Continuing goes back to MainActivity on tab 1.
        click(success.findViewById(R.id.goon_lay_btn));
        Intent main = started(success, MainActivity.class);
        assertEquals(1, main.getIntExtra("mainfragment_id", 0));
    }

    @Test
    public void onlyAChoiceInTheChooserGoesOnAndOnlyWhenBonusesFit() throws Exception {
        addBonus();
        LoanItemDetailActivity detail = openDetail();
        EditText amount = (EditText) detail.findViewById(R.id.investbtn_edittext);
        amount.setText("1000");
        // Backing out of the chooser starts nothing.
        chooseBonus(detail, -1);
        assertNull(shadowOf(detail).getNextStartedActivity());
        // the footer "不使用优惠券" goes on without a bonus
        chooseBonus(detail, 1);
        assertEquals("0元", text(next(detail, InvestDetailActivity.class), R.id.bonus_amount));
        // Choosing again works after a previous choice, and the confirmation now shows the bonus
        // of 20.
        chooseBonus(detail, 0);
        assertEquals("20元", text(next(detail, InvestDetailActivity.class), R.id.bonus_amount));
        // no bonus fits 100: straight on, without the bonus chosen for 1000
        amount.setText("100");
        click(detail.findViewById(R.id.investbtn_btn));
        assertEquals("0元", text(next(detail, InvestDetailActivity.class), R.id.bonus_amount));
    }

    @Test
    public void bonusChoiceOnTheInvestScreenHandsTheLoanOn() throws Exception {
        LoanItemDetailActivity detail = openDetail();
        // The same chooser opened from the invest screen, where "完成" (done) goes straight on to
        // the confirmation with the loan handed on.
        click(detail.findViewById(R.id.investbtn));
        InvestActivity invest = next(detail, InvestActivity.class);
        waitFor(() -> "5000.0".equals(text(invest, R.id.usable_money_text)));
        ((EditText) invest.findViewById(R.id.input_edit)).setText("1000");
        click(invest.findViewById(R.id.bonus_choose_lay));
        BonusChooseActivity bonuses = next(invest, BonusChooseActivity.class);
        click(findText(bonuses, "完成"));
        InvestDetailActivity confirm = next(bonuses, InvestDetailActivity.class);
        assertEquals("月标一号", text(confirm, R.id.borrow_name));
        assertEquals("1000元", text(confirm, R.id.usable_amount));
        click(confirm.findViewById(R.id.invest_confirm_btn));
        TransPassInputActivity pass = next(confirm, TransPassInputActivity.class);
        ((GridPasswordView) pass.findViewById(R.id.code_input)).setPassword("123456");
        SuccessActivity success = next(pass, SuccessActivity.class);
        assertEquals("月标一号", text(success, R.id.borrow_name));
    }

    /** The trade-password step as InvestDetailActivity opens it, for 1000 on the loan. */
    private TransPassInputActivity passStep() {
        // The extras carry the amount and the ids as strings: 1000 on loan 1 with bonus_id "0".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransPassInputActivity.class)
                .putExtra(SuccessActivity.PARAMETER_FROM, SuccessActivity.PARAMETER_INVEST)
                .putExtra(SuccessActivity.PARAMETER_MONEY, "1000")
                .putExtra("borrow_id", "1")
                .putExtra("bonus_id", "0");
        return Robolectric.buildActivity(TransPassInputActivity.class, intent).setup().get();
    }

    @Test
    public void tenderOfWhatIsLeftSellsTheLoanOut() throws Exception {
        // 9000 of 10000 is already raised, so 1000 is exactly what is left. The tender takes
        // usable from 5000 to 4000 and the loan to status 2, and the reopened detail then shows
        // sold out with invest disabled.
        loan.accountYes = 9000;
        TransPassInputActivity pass = passStep();
        ((GridPasswordView) pass.findViewById(R.id.code_input)).setPassword("123456");
        started(pass, SuccessActivity.class);
        assertEquals(4000, investor.usable, 0.001);
        assertEquals(2, loan.status);

        LoanItemDetailActivity detail = openDetail();
        assertEquals("已售罄", text(detail, R.id.investbtn_text));
        assertFalse(detail.findViewById(R.id.investbtn).isEnabled());
    }

    @Test
    public void wrongTradePasswordAndTooLargeAmountAreRefused() throws Exception {
        // 500 usable is under the 1000 tender. The wrong password is refused and the grid is
        // cleared, then the right one is refused for the balance, and nothing in the store
        // changes.
        investor.usable = 500;
        TransPassInputActivity pass = passStep();
        GridPasswordView grid = (GridPasswordView) pass.findViewById(R.id.code_input);
        grid.setPassword("654321");
        waitForToast("交易密码错误");
        assertEquals("", grid.getPassWord());
        grid.setPassword("123456");
        waitForToast("可用余额不足，请先充值");

        assertNull(shadowOf(pass).getNextStartedActivity());
        assertEquals(500, investor.usable, 0.001);
        assertEquals(10000, loan.left(), 0.001);
        assertTrue(store.tenders.isEmpty());
    }

    @Test
    public void investButtonNeedsTheAgreementAndAnAmountWhicheverChangesLast() throws Exception {
        LoanItemDetailActivity detail = openDetail();
        click(detail.findViewById(R.id.investbtn));
        InvestActivity invest = next(detail, InvestActivity.class);
        View ok = invest.findViewById(R.id.invest_btn);
        View agree = invest.findViewById(R.id.checkbox);
        EditText input = (EditText) invest.findViewById(R.id.input_edit);
        // The checkbox is clicked twice, so it ends in its starting state. After the first click
        // 1000 leaves the button off; after the second click, entering 1000 again turns it on.
        click(agree);
        input.setText("1000");
        assertFalse(ok.isEnabled());
        input.setText("");
        click(agree);
        assertFalse(ok.isEnabled());
        input.setText("1000");
        assertTrue(ok.isEnabled());
    }
}
