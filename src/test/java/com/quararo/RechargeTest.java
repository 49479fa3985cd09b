/*
 * Robolectric tests for recharging, driven the way the my-account tab opens the recharge screen
 * and followed through the payment SDK against a local PayGateway. The setup seeds a logged-in
 * user with a balance of 100, a bound card and the card's bank limits. It also hands the gateway's
 * address and key to the app as system properties, which the teardown clears again. The helpers
 * run in order: openRecharge, then recharge, then orderPage and ran for the SDK's web page and its
 * JsPlugin. The four tests cover an unpaid order, a paid order that reaches the success screen,
 * giving up on the order page, and when the confirm button is enabled.
 */
package com.quararo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.quararo.v.view_impl.activity.MainActivity;
import com.quararo.v.view_impl.activity.RechargeActivity;
import com.quararo.v.view_impl.activity.SuccessActivity;
import com.talvatia.pay.activity.FyWebActivity;
import com.talvatia.pay.plugin.JsPlugin;
import com.talvatia.pay.util.ZipUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import server.PayGateway;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recharge from the my-account tab through the payment SDK and the gateway stand-in. */
public class RechargeTest extends AppTestSupport {
    /**
     * A new gateway for each test, stopped again in stopGateway.
     */
    private PayGateway gateway;
    /**
     * The assertions read this object's fields after the flow ends, so they see the balance and
     * state the server side wrote into it.
     */
    private Store.User user;

    @Before
    public void seed() throws Exception {
        gateway = new PayGateway();
        // The system properties live for the whole JVM, so stopGateway has to clear them again for
        // tests that run later.
        System.setProperty("quararo.payUrl", gateway.url());
        System.setProperty("quararo.payRsaKey", gateway.publicKey());
        user = store.addUser("13800000001", "abc12345");
        user.realname = "张三";
        user.idCard = "110101199001011234";
        user.payPassword = "123456";
        // The starting balance: the paid test expects 150 after recharging 50, and the other tests
        // expect it to stay at 100.
        user.usable = 100;
        Store.Card card = new Store.Card();
        card.userId = user.id;
        card.bankName = "工商银行";
        card.cardNo = "6222020000001234";
        store.cards.add(card);
        Store.Bank bank = new Store.Bank();
        bank.bankName = "工商银行";
        // The limits are strings in units the screen shows with 万: "5" and "20" become
        // "单笔最高5万，日累计20万" in openRecharge.
        bank.singleAmount = "5";
        bank.dailyAmont = "20";
        store.banks.add(bank);
        logIn(user);
    }

    @After
    public void stopGateway() {
        // The gateway is stopped first, then its properties are cleared, so no later test reaches
        // a stopped gateway through a leftover property.
        gateway.stop();
        System.clearProperty("quararo.payUrl");
        System.clearProperty("quararo.payRsaKey");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The recharge screen as the my-account tab opens it, with the bound card shown. */
    private RechargeActivity openRecharge() throws InterruptedException {
        // Extra 2 selects the my-account tab, where the recharge entry lives.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("mainfragment_id", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        click(main.findViewById(R.id.selfcenter_recharge));
        RechargeActivity recharge = next(main, RechargeActivity.class);
        // The bound card loads asynchronously, so the test waits for it: bank name plus the last
        // four digits of 6222020000001234 gives "工商银行(尾号1234)".
        waitFor(() -> "工商银行(尾号1234)".equals(text(recharge, R.id.bank_no)));
        assertEquals("单笔最高5万，日累计20万", text(recharge, R.id.bank_limit));
        return recharge;
    }

    private void recharge(RechargeActivity recharge, String money) {
        ((EditText) recharge.findViewById(R.id.edit_input)).setText(money);
        click(recharge.findViewById(R.id.recharge_btn_ok));
    }

    /** The order page the SDK opened on a paid order, and its JsPlugin. */
    private ShadowWebView orderPage(RechargeActivity recharge) throws InterruptedException {
        // The SDK's page is an FyWebActivity started from the recharge screen.
        FyWebActivity page = next(recharge, FyWebActivity.class);
        View view = page.getWindow().getDecorView();
        // Walks down from the decor view, always into the last child, until it reaches a WebView;
        // this relies on the WebView being the last child at every level.
        while (!(view instanceof WebView)) {
            view = ((ViewGroup) view).getChildAt(((ViewGroup) view).getChildCount() - 1);
        }
        ShadowWebView web = shadowOf((WebView) view);
        // A paid order must open the debit-card setup page of the installed SDK files.
        assertTrue(web.getLastLoadedUrl().endsWith("/fypay/card_setup_debit.html"));
        return web;
    }

    /** Runs the plugin's posted call and gives the script the page was told to run. */
    private static String ran(ShadowWebView web) {
        // The plugin posts its work to the main thread, so the looper is idled first; the page's
        // last loaded URL is then the javascript: call it was told to run.
        shadowOf(Looper.getMainLooper()).idle();
        return web.getLastLoadedUrl();
    }

    @Test
    public void gatewayAnswersTheOrderUnpaidAndTheBalanceStays() throws Exception {
        // No answerPaid(true) here, so the gateway reports the order as unpaid.
        RechargeActivity recharge = openRecharge();
        recharge(recharge, "50");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("订单未支付", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // No SDK page may start, and the order stays stored as pending with nothing credited and
        // no income record.
        assertNull(shadowOf(recharge).getNextStartedActivity());
        assertEquals(1, store.recharges.size());
        assertEquals("待支付", store.recharges.get(0).status);
        assertEquals(50, store.recharges.get(0).money, 0.001);
        assertEquals(100, user.usable, 0.001);
        assertTrue(store.records.isEmpty());
    }

    @Test
    public void paidOrderGoesThroughTheOrderPageToTheSuccessScreen() throws Exception {
        // From here on, the gateway reports each order as paid, so the SDK goes on to its order
        // page.
        gateway.answerPaid(true);
        RechargeActivity recharge = openRecharge();
        recharge(recharge, "50");
        ShadowWebView web = orderPage(recharge);
        JsPlugin plugin = (JsPlugin) web.getJavascriptInterface(JsPlugin.jsInterfaceName);
        // the installed page, whose files the digest covers: each ask gets the same digest
        Files.write(Paths.get(ZipUtil.getRootPath(recharge), "card_setup_debit.html"), "<html/>".getBytes());
        plugin.getCmtInfo("sign");
        // Asking twice and comparing both scripts shows the digest stays stable across asks.
        String first = ran(web);
        assertTrue(first, first.startsWith("javascript:payOrder.payWithBankCard("));
        plugin.getCmtInfo("sign");
        assertEquals(first, ran(web));

        // What the order page's script does: read the order, send it encrypted, hand on the answer.
        plugin.getOrderBaseInfo("showOrder");
        String call = ran(web);
        // Strips the prefix "javascript:showOrder('" and the closing "')" (two characters),
        // leaving the order JSON.
        String order = call.substring("javascript:showOrder('".length(), call.length() - 2);
        // The typed 50 appears as "5000", a hundred times the amount, together with the bound
        // card's number.
        assertTrue(order, order.contains("\"money\":\"5000\"") && order.contains("\"cardno\":\"6222020000001234\""));
        plugin.encry(gateway.url() + "payAction.pay", order);
        // Splitting on single quotes turns "javascript:payOrder.sendPost('url','body')" into the
        // prefix, the URL, the "," between the arguments, the body and ")", so post[1] is the URL
        // and post[3] is the body.
        String[] post = ran(web).split("'");
        assertEquals("javascript:payOrder.sendPost(", post[0]);
        // Does by hand what the page's sendPost would do: POST the encrypted body to the gateway
        // and read its whole answer.
        HttpURLConnection connection = (HttpURLConnection) new URL(post[1]).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(post[3].getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            for (int b; (b = in.read()) != -1; ) {
                answer.write(b);
            }
        }
        // Passing the gateway's answer to paySuccess is what lets the app credit the order.
        plugin.paySuccess(answer.toString("UTF-8"));

        SuccessActivity success = next(recharge, SuccessActivity.class);
        assertEquals("恭喜您，充值成功", text(success, R.id.success_text));
        assertEquals("50", text(success, R.id.recharge_num));
        // 100 + 50 = 150, shown with two decimals, and the recharge screen closes behind the
        // success screen.
        assertEquals("150.00", text(success, R.id.account_usable));
        assertTrue(recharge.isFinishing());
        assertEquals(150, user.usable, 0.001);
        assertEquals("充值成功", store.recharges.get(0).status);
        assertEquals(1, store.records.size());
        assertEquals("income", store.records.get(0).type);
    }

    @Test
    public void givingUpOnTheOrderPageIsReportedAndPaysNothing() throws Exception {
        gateway.answerPaid(true);
        RechargeActivity recharge = openRecharge();
        recharge(recharge, "50");
        ShadowWebView web = orderPage(recharge);
        ((JsPlugin) web.getJavascriptInterface(JsPlugin.jsInterfaceName)).giveUpPay();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("放弃支付？", shadowOf(dialog).getMessage());
        // Confirming gives up the order: a toast, no change to the balance, and the order stays
        // pending.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("用户取消支付", ShadowToast.getTextOfLatestToast());
        assertEquals(100, user.usable, 0.001);
        assertEquals("待支付", store.recharges.get(0).status);
    }

    @Test
    public void amountIsNeededAndTheServerRefusesNone() throws Exception {
        RechargeActivity recharge = openRecharge();
        View ok = recharge.findViewById(R.id.recharge_btn_ok);
        // The button starts disabled while the amount field is empty.
        assertFalse(ok.isEnabled());
        ((EditText) recharge.findViewById(R.id.edit_input)).setText("0");
        // Any non-empty amount enables it, even "0"; the server is the one that refuses zero, with
        // a toast and no stored order.
        assertTrue(ok.isEnabled());
        click(ok);
        waitFor(() -> "请输入正确的充值金额".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(store.recharges.isEmpty());
        ((EditText) recharge.findViewById(R.id.edit_input)).setText("");
        assertFalse(ok.isEnabled());
        // the button needs both the amount and the agreement, whichever changes last
        View agree = recharge.findViewById(R.id.checkbox);
        // The agreement starts checked, as "0" enabled the button. Two clicks check it again, but
        // the amount is empty, so the button stays disabled.
        click(agree);
        click(agree);
        assertFalse(ok.isEnabled());
        // Unchecked now, so the amount 50 alone must not enable the button; checking the box again
        // at 220 does.
        click(agree);
        ((EditText) recharge.findViewById(R.id.edit_input)).setText("50");
        assertFalse(ok.isEnabled());
        click(agree);
        assertTrue(ok.isEnabled());
    }
}
