/*
 * Covers binding a bank card and the screens around it, against a server seeded before each test.
 * The seed holds two banks, each with a limit pair and one card-number prefix, four cities with
 * pinyin, and a user who has a real name and a trade password but no card. Bank and city choices
 * are made on screens opened for a result: the test builds the picker from the recorded intent,
 * acts on it, and hands its result back with returnResult. What finally reaches the server is
 * checked in store.cards through store.card.
 */
package com.quararo;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quararo.v.view_impl.activity.BankLimitListActivity;
import com.quararo.v.view_impl.activity.BindBankActivity;
import com.quararo.v.view_impl.activity.BindBankSuccess;
import com.quararo.v.view_impl.activity.CityListActivity;
import com.quararo.v.view_impl.activity.MainActivity;
import com.quararo.v.view_impl.activity.UserBankCardInfoActivity;
import com.quararo.v.view_impl.activity.UserStatusBindBankActivity;
import com.quararo.view.indexrecyclerview.widget.TouchableRecyclerView;
import com.quararo.view.indexrecyclerview.widget.ZSideBar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Binding a bank card, the bound card, the banks' limits and the city list. */
public class BankCardTest extends AppTestSupport {
    /**
     * Starts with 622202, the prefix seeded for 工商银行, so the server can match the card to that
     * bank.
     */
    private static final String ICBC_CARD = "6222021234567890123";

    private Store.User user;

    @Before
    public void seed() {
        // The limits are plain strings, 5 and 20, which the screens show as 5万 and 20万.
        bank("工商银行", "5", "20", "622202");
        bank("建设银行", "5", "10", "621700");
        city(3301, "杭州", "hangzhou");
        city(1101, "北京", "beijing");
        city(3101, "上海", "shanghai");
        city(4403, "深圳", "shenzhen");
        // The user has no card, so each test starts from the unbound state.
        user = store.addUser("13800000001", "pass1234");
        user.realname = "张三";
        user.idCard = "11010519491231002X";
        user.payPassword = "123456";
    }

    private void bank(String name, String single, String daily, String bin) {
        Store.Bank bank = new Store.Bank();
        bank.bankName = name;
        bank.singleAmount = single;
        bank.dailyAmont = daily;
        bank.bins.add(bin);
        store.banks.add(bank);
    }

    private void city(long id, String name, String pinyin) {
        Store.City city = new Store.City();
        city.cityId = id;
        city.cityName = name;
        city.pinyin = pinyin;
        store.cities.add(city);
    }

    private void tap(Activity activity, int id) {
        advance(Duration.ofSeconds(1));
        click(activity.findViewById(id));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the screen the activity started for a result, as Android would. */
    private <T extends Activity> T openForResult(Activity from, Class<T> cls, ShadowActivity.IntentForResult started) {
        assertEquals(cls.getName(), started.intent.getComponent().getClassName());
        // Builds the picker with the very intent that was started, so any extras the caller put on
        // it reach the picker.
        return Robolectric.buildActivity(cls, started.intent).setup().get();
    }

    /** Hands the finished screen's result back to the one that started it. */
    private void returnResult(Activity from, ShadowActivity.IntentForResult started, Activity done) {
        // The picker must have finished; its recorded result code and intent go back to the caller
        // under the original request.
        assertTrue(done.isFinishing());
        shadowOf(from).receiveResult(started.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    /** The city list once the cities are in (typed as a ViewGroup: JUnit reads these signatures outside Robolectric). */
    private ViewGroup cities(CityListActivity list) throws InterruptedException {
        ViewGroup recycler = (ViewGroup) list.findViewById(R.id.recyclerview);
        // Waits until the adapter holds every seeded city, then advances 100 ms so the rows are
        // laid out as children.
        waitFor(() -> ((TouchableRecyclerView) recycler).getAdapter().getItemCount() == store.cities.size());
        advance(Duration.ofMillis(100));
        return recycler;
    }

    private void chooseCity(Activity from, String name) throws InterruptedException {
        // Takes the pending start for a result, so this must follow directly after the tap that
        // opens the city list.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        CityListActivity list = openForResult(from, CityListActivity.class, started);
        ViewGroup recycler = cities(list);
        // Only children that are laid out are searched, so the named city has to be on screen;
        // each matching row is clicked.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            TextView city = (TextView) recycler.getChildAt(i).findViewById(R.id.city_name);
            if (city.getText().toString().equals(name)) {
                click(recycler.getChildAt(i));
            }
        }
        returnResult(from, started, list);
    }

    @Test
    public void cardIsBoundFromTheCardScreen() throws Exception {
        logIn(user);
        UserBankCardInfoActivity info = Robolectric.buildActivity(UserBankCardInfoActivity.class).setup().get();
        // With no card, the screen shows the unbound layout.
        assertTrue(info.findViewById(R.id.unbind_lay).isShown());
        tap(info, R.id.unbind_add_lay);
        UserStatusBindBankActivity bind = next(info, UserStatusBindBankActivity.class);
        // The bind screen masks the real name, leaving only its last character.
        assertEquals("*三", text(bind, R.id.realname));

        ((EditText) bind.findViewById(R.id.bank_card)).setText(ICBC_CARD);
        tap(bind, R.id.bankText);
        ShadowActivity.IntentForResult started = shadowOf(bind).getNextStartedActivityForResult();
        BankLimitListActivity banks = openForResult(bind, BankLimitListActivity.class, started);
        ListView list = (ListView) banks.findViewById(R.id.listview);
        // Both seeded banks must arrive before a row is clicked.
        waitFor(() -> list.getCount() == 2);
        assertEquals("选择银行", findText(banks, "选择银行").getText().toString());
        // Position 0 has to be 工商银行, as the check after the result shows.
        list.performItemClick(null, 0, 0);
        returnResult(bind, started, banks);
        assertEquals("工商银行", text(bind, R.id.bankText));

        tap(bind, R.id.city_list_lay);
        chooseCity(bind, "杭州");
        assertEquals("杭州", text(bind, R.id.chosenCityText));

        tap(bind, R.id.btn_ok);
        BindBankSuccess success = next(bind, BindBankSuccess.class);
        // The server's record shows that the chosen bank, the city and the user's phone were all
        // sent.
        Store.Card card = store.card(user.id);
        assertEquals("工商银行", card.bankName);
        assertEquals(ICBC_CARD, card.cardNo);
        assertEquals(user.phone, card.phone);
        assertEquals("杭州", card.cityName);

        tap(success, R.id.btn_ok);
        Intent main = started(success, MainActivity.class);
        // The success screen goes back to MainActivity on tab 2, the account tab.
        assertEquals(2, main.getIntExtra("mainfragment_id", -1));
    }

    @Test
    public void cardScreenShowsTheBoundCardAndTheLimits() throws Exception {
        Store.Card card = new Store.Card();
        card.userId = user.id;
        card.bankName = "工商银行";
        card.cardNo = ICBC_CARD;
        // The card's phone differs from the user's, so the masked number 139****1111 must come
        // from the card.
        card.phone = "13900001111";
        store.cards.add(card);
        logIn(user);
        UserBankCardInfoActivity info = Robolectric.buildActivity(UserBankCardInfoActivity.class).setup().get();
        waitFor(() -> ICBC_CARD.equals(text(info, R.id.bank_card)));
        assertTrue(info.findViewById(R.id.binded_lay).isShown());
        assertEquals("工商银行", text(info, R.id.bank_name));
        assertEquals("139****1111", text(info, R.id.phoneText));
        // Built from the first bank's limits 5 and 20.
        assertEquals("支付单笔限额5万，日累计20万", text(info, R.id.bank_limit));

        click(findText(info, "限额说明"));
        BankLimitListActivity limits = next(info, BankLimitListActivity.class);
        ListView list = (ListView) limits.findViewById(R.id.listview);
        waitFor(() -> list.getCount() == 2);
        // Builds the second row directly from the adapter: 建设银行 with limits 5 and 10.
        TextView limit = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.bank_limit);
        assertEquals("单笔最高5万，日累计10万", limit.getText().toString());
        // only a list here: a tap chooses nothing
        list.performItemClick(null, 1, 1);
        assertFalse(limits.isFinishing());
    }

    @Test
    public void cityListIsIndexedByLetter() throws Exception {
        // Twenty more cities under X make the list longer than the screen, so a jump from the side
        // bar can be seen.
        for (int i = 0; i < 20; i++) {
            city(9000 + i, "西" + i, "xi" + i);
        }
        logIn(user);
        CityListActivity list = Robolectric.buildActivity(CityListActivity.class).setup().get();
        ViewGroup recycler = cities(list);
        TextView first = (TextView) recycler.getChildAt(0).findViewById(R.id.city_name);
        // Sorted by pinyin: beijing, hangzhou, shanghai, shenzhen, then the xi cities, so 北京 comes
        // first and 上海 sits at position 2.
        assertEquals("北京", first.getText().toString());
        // a header above the first city of each letter (B, H, S, X): 杭州 has one, 深圳 goes on under 上海
        int headed = recycler.getChildAt(1).getTop() - recycler.getChildAt(0).getBottom();
        int plain = recycler.getChildAt(3).getTop() - recycler.getChildAt(2).getBottom();
        assertTrue(headed > plain);

        ZSideBar bar = (ZSideBar) list.findViewById(R.id.contact_zsidebar);
        // The vertical middle of the S slot, taking the bar as 26 equal letter slots: 'S' - 'A' =
        // 18, so with a height of 520 the touch is at 520 × 18.5 / 26 = 370.
        float s = bar.getHeight() * ("S".charAt(0) - 'A' + 0.5f) / 26;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, s, 0));
        advance(Duration.ofMillis(100));
        // Touching S scrolls 上海, the first S city at position 2, to the top.
        assertEquals(2, ((LinearLayoutManager) ((TouchableRecyclerView) recycler).getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void bindBankScreenChecksItsInputThenBinds() throws Exception {
        logIn(user);
        BindBankActivity bind = Robolectric.buildActivity(BindBankActivity.class).setup().get();
        ((EditText) bind.findViewById(R.id.bank_card)).setText(ICBC_CARD);
        EditText phone = (EditText) bind.findViewById(R.id.phoneText);
        // Seven digits are refused as a phone number before anything is sent.
        phone.setText("1390000");
        tap(bind, R.id.next_btn);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13900001111");
        tap(bind, R.id.next_btn);
        // With a valid phone, the missing city is the next thing refused.
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());

        tap(bind, R.id.city_list_lay);
        chooseCity(bind, "深圳");
        tap(bind, R.id.next_btn);
        waitFor(() -> store.card(user.id) != null);
        assertEquals("13900001111", store.card(user.id).phone);
        // 4403 is the id seeded for 深圳, so the chosen city's id reaches the server.
        assertEquals(4403, store.card(user.id).cityId);
        next(bind, BindBankSuccess.class);
    }

    @Test
    public void unknownOrMalformedCardsAreRefused() throws Exception {
        logIn(user);
        UserStatusBindBankActivity bind = Robolectric.buildActivity(UserStatusBindBankActivity.class).setup().get();
        tap(bind, R.id.btn_ok);
        // An empty card number is the first thing refused.
        assertEquals("输入卡号", ShadowToast.getTextOfLatestToast());
        EditText card = (EditText) bind.findViewById(R.id.bank_card);
        // Its prefix matches no seeded bank, and no bank has been chosen yet.
        card.setText("6011000000000004");
        tap(bind, R.id.btn_ok);
        assertEquals("请选择所属银行", ShadowToast.getTextOfLatestToast());

        tap(bind, R.id.bankText);
        Intent picker = shadowOf(bind).getNextStartedActivityForResult().intent;
        // The picker's answer is handed back directly with a bankName extra, without opening the
        // list.
        shadowOf(bind).receiveResult(picker, 78, new Intent().putExtra("bankName", "工商银行"));
        tap(bind, R.id.btn_ok);
        // The server refuses it, since no seeded bank has a prefix that matches the card.
        waitFor(() -> "暂不支持该银行卡".equals(ShadowToast.getTextOfLatestToast()));
        // Eight digits with the right prefix are refused as malformed instead.
        card.setText("62220212");
        tap(bind, R.id.btn_ok);
        waitFor(() -> "银行卡号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refused attempt leaves a card on the server.
        assertNull(store.card(user.id));
    }
}
