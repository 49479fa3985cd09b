/*
 * Drives the withdrawal flow under Robolectric, from the withdraw screen opened on the account
 * tab, through the trade password screen, to the success screen, a toast or a refusal. Each test
 * starts with a logged-in user who has a 500 balance and one bank card in the shared store. It
 * then checks both what the screens show and what the store holds afterwards. The helpers must run
 * in order: openWithdraw waits for the loaded card line, then withdraw types the amount and the
 * password. The store, server and click, next, started and waitFor helpers are inherited from the
 * base class.
 */
package com.quararo;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.quararo.v.view_impl.activity.CityListActivity;
import com.quararo.v.view_impl.activity.MainActivity;
import com.quararo.v.view_impl.activity.SuccessActivity;
import com.quararo.v.view_impl.activity.TransPassInputActivity;
import com.quararo.v.view_impl.activity.WithdrawActivity;
import com.quararo.view.PasswordView.GridPasswordView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Withdrawal from the my-account tab: the withdraw screen, the trade password, the result. */
public class WithdrawTest extends AppTestSupport {
    /**
     * Kept as fields so each test can change the seeded user or card before opening the screen.
     */
    private Store.User user;
    private Store.Card card;

    /**
     * Runs before every test. The pay password 123456 is the one the tests type as correct, and
     * 654321 is the wrong one.
     */
    @Before
    public void seed() {
        user = store.addUser("13800000002", "abc12345");
        user.realname = "李四";
        user.idCard = "110101199001012345";
        user.payPassword = "123456";
        // A balance of 500 is shown as "500.00", and a withdrawal of 100 leaves 400.
        user.usable = 500;
        card = new Store.Card();
        card.userId = user.id;
        card.bankName = "工商银行";
        card.cardNo = "6222020000005678";
        // A non-zero city id means the card already has a city. The city-list test sets it to 0
        // and the name to null to take that away.
        card.cityId = 1;
        card.cityName = "杭州";
        store.cards.add(card);
        logIn(user);
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the id is not a TextView. EditText extends TextView, so
        // this also reads edit_input.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The withdraw screen as the my-account tab opens it, with prep_withdraws.html shown. */
    private WithdrawActivity openWithdraw() throws InterruptedException {
        // Tab 2 is the my-account tab that holds the selfcenter_withdraw button.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("mainfragment_id", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        click(main.findViewById(R.id.selfcenter_withdraw));
        WithdrawActivity withdraw = next(main, WithdrawActivity.class);
        // The bank line only shows the card's last four digits once the withdraw data has loaded.
        // Later reads of the balance, city and free count depend on that.
        waitFor(() -> "工商银行尾号(5678)".equals(text(withdraw, R.id.bank_no)));
        return withdraw;
    }

    /** Types the amount, confirms, and gives the trade password on the next screen. */
    private TransPassInputActivity withdraw(WithdrawActivity withdraw, String money, String password) {
        ((EditText) withdraw.findViewById(R.id.edit_input)).setText(money);
        click(withdraw.findViewById(R.id.btn_ok));
        TransPassInputActivity pass = next(withdraw, TransPassInputActivity.class);
        // The amount is echoed exactly as typed, so "500.00" keeps its decimals.
        assertEquals("提现金额：" + money + "元", text(pass, R.id.trans_money_text));
        ((GridPasswordView) pass.findViewById(R.id.code_input)).setPassword(password);
        // Setting the full password sends the request. Callers then wait for the next screen or a
        // toast.
        return pass;
    }

    private void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withdrawalLowersTheBalanceAndEndsOnTheSuccessScreen() throws Exception {
        WithdrawActivity withdraw = openWithdraw();
        assertEquals("500.00", text(withdraw, R.id.acccount_usable));
        assertEquals("杭州", text(withdraw, R.id.chosenCityText));
        // No withdrawal has been made this month, so both free ones remain.
        assertEquals("本月可免费提现2次，剩余2次", text(withdraw, R.id.free_times));
        TransPassInputActivity pass = withdraw(withdraw, "100", "123456");
        SuccessActivity success = next(pass, SuccessActivity.class);
        assertEquals("提现申请已提交，等待银行处理", text(success, R.id.success_text));
        assertEquals("100", text(success, R.id.withdraw_num));
        assertEquals("工商银行尾号(5678)", text(success, R.id.withdraw_bank));
        assertEquals(400, user.usable, 0.001);
        Store.Withdrawal done = store.withdrawals.get(0);
        assertEquals(100, done.money, 0.001);
        // The fee is 0 because a free withdrawal was used.
        assertEquals(0, done.fee, 0.001);
        assertEquals("处理中", done.status);
        assertEquals("cost", store.records.get(0).type);
        assertEquals(100, store.records.get(0).money, 0.001);

        // Reopening reads the store again: 500 − 100 gives "400.00", and the first withdrawal used
        // one free slot.
        WithdrawActivity again = openWithdraw();
        assertEquals("400.00", text(again, R.id.acccount_usable));
        assertEquals("本月可免费提现2次，剩余1次", text(again, R.id.free_times));
    }

    @Test
    public void cardWithoutCityTakesOneFromTheCityList() throws Exception {
        Store.City city = new Store.City();
        city.cityId = 7;
        city.cityName = "南京";
        store.cities.add(city);
        card.cityId = 0;
        card.cityName = null;
        WithdrawActivity withdraw = openWithdraw();
        ((EditText) withdraw.findViewById(R.id.edit_input)).setText("100");
        click(withdraw.findViewById(R.id.btn_ok));
        // A card with no city is refused before the password screen.
        assertEquals("请选择提现城市", ShadowToast.getTextOfLatestToast());

        click(withdraw.findViewById(R.id.city_list_lay));
        ShadowActivity.IntentForResult list = shadowOf(withdraw).getNextStartedActivityForResult();
        assertEquals(CityListActivity.class.getName(), list.intent.getComponent().getClassName());
        // The result carries the chosen city's name, and its id as a long.
        shadowOf(withdraw).receiveResult(list.intent, 92, new Intent()
                .putExtra(CityListActivity.PARAMETER_CHOSENCITY, "南京")
                .putExtra(CityListActivity.PARAMETER_CHOSENCITY_ID, 7L));
        TransPassInputActivity pass = withdraw(withdraw, "100", "123456");
        started(pass, SuccessActivity.class);
        // Confirming the withdrawal writes the chosen city back to the card and records it on the
        // withdrawal.
        assertEquals(7, card.cityId);
        assertEquals("南京", card.cityName);
        assertEquals(7, store.withdrawals.get(0).cityId);
    }

    @Test
    public void amountChecksOfTheScreenAndTheFeeOnceNothingIsFree() throws Exception {
        // Two withdrawals stamped with the current time use up both free ones for the month, so a
        // fee applies from here on.
        for (int i = 0; i < 2; i++) {
            Store.Withdrawal earlier = new Store.Withdrawal();
            earlier.userId = user.id;
            earlier.money = 10;
            earlier.time = System.currentTimeMillis();
            store.withdrawals.add(earlier);
        }
        WithdrawActivity withdraw = openWithdraw();
        assertEquals("本月可免费提现2次，剩余0次", text(withdraw, R.id.free_times));
        click(withdraw.findViewById(R.id.btn_ok));
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        ((EditText) withdraw.findViewById(R.id.edit_input)).setText("500.01");
        click(withdraw.findViewById(R.id.btn_ok));
        assertEquals("可用余额不足", ShadowToast.getTextOfLatestToast());
        ((EditText) withdraw.findViewById(R.id.edit_input)).setText("1.5");
        click(withdraw.findViewById(R.id.btn_ok));
        // 1.5 is below the fee of 2 asserted at the end of this test.
        assertEquals("提现金额少于手续费", ShadowToast.getTextOfLatestToast());
        // None of the three refusals opened another screen.
        assertNull(shadowOf(withdraw).getNextStartedActivity());

        click(withdraw.findViewById(R.id.withdraw_all));
        // withdraw_all fills in the whole balance.
        assertEquals("500.00", text(withdraw, R.id.edit_input));
        TransPassInputActivity pass = withdraw(withdraw, "500.00", "123456");
        started(pass, SuccessActivity.class);
        assertEquals(0, user.usable, 0.001);
        // Index 2 is the new withdrawal after the two seeded ones. Its fee is 2, yet the balance
        // still ends at 0.
        assertEquals(2, store.withdrawals.get(2).fee, 0.001);
    }

    @Test
    public void serverRefusesAWrongTradePasswordAndTooLargeAnAmount() throws Exception {
        WithdrawActivity withdraw = openWithdraw();
        TransPassInputActivity pass = withdraw(withdraw, "300", "654321");
        // The server, not the screen, checks the trade password.
        waitForToast("交易密码错误");
        GridPasswordView grid = (GridPasswordView) pass.findViewById(R.id.code_input);
        // The grid is cleared after a refusal so the password can be typed again.
        assertEquals("", grid.getPassWord());
        // the balance was spent elsewhere after the screen showed it
        user.usable = 200;
        // Typing the password again resends the same 300 against a balance that is now 200, so the
        // server's own balance check refuses it.
        grid.setPassword("123456");
        waitForToast("可用余额不足");
        assertNull(shadowOf(pass).getNextStartedActivity());
        assertEquals(200, user.usable, 0.001);
        // Neither refusal wrote a withdrawal or a record.
        assertTrue(store.withdrawals.isEmpty());
        assertTrue(store.records.isEmpty());
    }

    @Test
    public void amountBelowTheFeeIsRefusedWhenTheWithdrawDataFailedToLoad() throws Exception {
        // Set before the screen is built so its data load uses the bad path and fails, which the
        // network error toast confirms.
        System.setProperty("quararo.baseUrl", server.baseUrl() + "gone/");
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        waitForToast("网络错误");
        click(withdraw.findViewById(R.id.city_list_lay));
        shadowOf(withdraw).receiveResult(started(withdraw, CityListActivity.class), 92, new Intent()
                .putExtra(CityListActivity.PARAMETER_CHOSENCITY, "杭州")
                .putExtra(CityListActivity.PARAMETER_CHOSENCITY_ID, 1L));
        // Once the load has failed, whatever withdraw_all fills in is still refused as below the
        // fee, and nothing else is started.
        click(withdraw.findViewById(R.id.withdraw_all));
        click(withdraw.findViewById(R.id.btn_ok));
        assertEquals("提现金额少于手续费", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(withdraw).getNextStartedActivity());
    }
}
