/*
 * Drives the app's Xiaomi push handling through MiPushClient.deliver, whose flag says whether a
 * message only arrived or was clicked, and reads back what the app shows or starts. start runs the
 * launcher path through the splash ad, advancing the clock until the splash starts something, and
 * returns the MainActivity it leads to. A clicked message makes the receiver start MainActivity
 * and a target screen together, which openedOverMain sorts out whatever their order.
 */
package com.quararo;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quararo.m.G;
import com.quararo.v.view_impl.activity.AdActivity;
import com.quararo.v.view_impl.activity.HtmlActivity;
import com.quararo.v.view_impl.activity.LoanItemDetailActivity;
import com.quararo.v.view_impl.activity.MainActivity;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

import server.Store;
import util.SPUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Xiaomi push: registration, arrived and clicked messages, and the "MiMessage" start. */
public class PushTest extends AppTestSupport {

    private final Application app = RuntimeEnvironment.getApplication();

    private static MiPushMessage message(String title, String key, String value) {
        MiPushMessage message = new MiPushMessage();
        message.setTitle(title);
        // A null key leaves the message without extras, the case in which a click opens nothing
        // beyond MainActivity.
        if (key != null) {
            message.setExtra(Collections.singletonMap(key, value));
        }
        return message;
    }

    /** Starts the app as the launcher does (after its first run), following the splash ad to MainActivity. */
    private MainActivity start(Intent launch) throws InterruptedException {
        // Clears the first-run flag before the splash is built, matching a launch after the first
        // run.
        SPUtils.put(app, G.SP_ISFIRSTIN, false);
        Store.Banner ad = new Store.Banner();
        ad.listId = 61;
        ad.picture = "ad.png";
        store.banners.add(ad);
        AdActivity splash = Robolectric.buildActivity(AdActivity.class, launch).setup().get();
        waitFor(() -> {
            // Each poll moves the clock on one second until the splash has started a screen.
            advance(Duration.ofSeconds(1));
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        return next(splash, MainActivity.class);
    }

    @Test
    public void theStartRegistersForPushAndReportsTheId() throws Exception {
        Store.User user = store.addUser("13800000001", "abc123");
        logIn(user);
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Registration leaves its id in the pushRegId preference; the server learns it later,
        // hence the wait for the store to map it to the logged-in user's id.
        String regId = (String) SPUtils.get(app, "pushRegId", "");
        assertFalse(regId.isEmpty());
        waitFor(() -> store.pushRegIds.containsKey(regId));
        assertEquals(user.id, (long) store.pushRegIds.get(regId));
    }

    @Test
    public void anArrivedMessageRunsItsTitleOverTheHomeTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // false delivers the message as arrived, not clicked.
        MiPushClient.deliver(app, message("您有一笔回款到账", null, null), false);
        waitFor(() -> main.findViewById(R.id.marqueeText_lay).isShown());
        assertEquals("您有一笔回款到账", HomeTest.text(main, R.id.marqueeText));
        // Ten seconds on, the running title is hidden again, as INVISIBLE.
        advance(Duration.ofSeconds(10));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.marqueeText).getVisibility());
    }

    /** The screen a clicked message opened over MainActivity: the receiver starts the two at once. */
    private Intent openedOverMain() throws InterruptedException {
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent first = shadowOf(app).getNextStartedActivity();
        Intent second = shadowOf(app).getNextStartedActivity();
        boolean mainFirst = first.getComponent().getClassName().equals(MainActivity.class.getName());
        assertEquals(MainActivity.class.getName(), (mainFirst ? first : second).getComponent().getClassName());
        // Returns whichever intent is not MainActivity; when only MainActivity was started the
        // second intent is null, and so is the result.
        return mainFirst ? second : first;
    }

    @Test
    public void aClickedMessageOpensItsLoanOrArticleOverMain() throws Exception {
        MiPushClient.deliver(app, message("新标上线", "borrow", "7"), true);
        // A borrow extra of 7 becomes the loan detail's borrow id.
        assertEquals(7, openedOverMain().getLongExtra(LoanItemDetailActivity.PARAMETER_BORROWID, 0));
        MiPushClient.deliver(app, message("平台公告", "article", "9"), true);
        // An article extra of 9 opens a web page at #/msgdetail9.
        assertTrue(openedOverMain().getStringExtra("html_url").contains("#/msgdetail9?tel="));
        MiPushClient.deliver(app, message("平台公告", null, null), true);
        assertNull(openedOverMain());
    }

    @Test
    public void aClickedMessageStartsTheStoppedAppWhichOpensTheLoan() throws Exception {
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // An empty process list makes the app look stopped, so the click starts only a launch
        // intent, which start then follows through the splash.
        shadowOf(am).setProcesses(Collections.emptyList());
        MiPushClient.deliver(app, message("新标上线", "borrow", "7"), true);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        MainActivity main = start(shadowOf(app).getNextStartedActivity());
        // The loan id survives the splash, and MainActivity opens the loan detail itself.
        assertEquals(7, next(main, LoanItemDetailActivity.class).getIntent().getLongExtra(LoanItemDetailActivity.PARAMETER_BORROWID, 0));
    }

    @Test
    public void anArticleInTheMiMessageBundleOpensItsPage() {
        Bundle miMessage = new Bundle();
        miMessage.putLong("MiMessageArticle", 9);
        // The bundle under G.BUNDLE_MIMESSAGE carries article id 9 straight into MainActivity.
        Intent intent = new Intent(app, MainActivity.class).putExtra(G.BUNDLE_MIMESSAGE, miMessage);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // With no user logged in, the tel parameter is empty, so the url ends right after tel=.
        assertTrue(next(main, HtmlActivity.class).getIntent().getStringExtra("html_url").endsWith("#/msgdetail9?tel="));
    }
}
