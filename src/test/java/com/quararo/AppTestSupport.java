package com.quararo;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.quararo.Service.RxService;
import com.quararo.Service.UserService;
import com.quararo.m.G;
import com.quararo.m.respEntity.UserBaseInfo;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import server.Backend;
import server.Store;
import util.ButtonClickUtil;
import util.SPUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric against a fresh replacement server, seeded by each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    /**
     * Seeded by each test before it builds any activity, since the app reads it through the
     * server.
     */
    protected Store store;
    protected Backend server;

    @Before
    public void startServer() throws Exception {
        // A new process starts with these statics unset; the tests share one process.
        ReflectionHelpers.setStaticField(ButtonClickUtil.class, "lastClickTime", 0L);
        // A test that clicked without running the looper could leave ButterKnife's click guard off
        // for the next test.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        UMShareAPI.setProfile(null);
        store = new Store();
        server = new Backend(store);
        // Each test gets its own server and base address, so this must be set again before every
        // test.
        System.setProperty("quararo.baseUrl", server.baseUrl());
    }

    @After
    public void stopServer() {
        // Runs after failed tests too, so no server is left running into the next test.
        server.stop();
    }

    /**
     * Logs the app in as the user, as LoginPresenter does: login_step2 through the app's own
     * service (so its session cookie is kept), then the user is stored with G.saveUserBaseInfo.
     */
    protected void logIn(Store.User user) {
        // The common parameters first, then the credentials on top of them.
        HashMap<String, String> params = G.getCommonMap();
        params.put("telephone", user.phone);
        params.put("password", user.password);
        // Blocks the test thread until the server answers; an error or an empty answer is thrown
        // here instead of being hidden.
        UserBaseInfo info = RxService.createApi(UserService.class).doUserLoginStep2(params)
                .toBlocking().first().getData();
        SPUtils.put(RuntimeEnvironment.getApplication(), "password", user.password);
        G.saveUserBaseInfo(info, RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper, and waits for the server's answers, until the condition holds. */
    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 10 s of real time. idle() runs only what is due now and never moves the clock, so
        // delayed tasks need advance().
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws, which ends the loop.
                fail("timed out waiting");
            }
            // Gives the server's answers, which arrive off the main thread, time to come in before
            // the next idle.
            Thread.sleep(10);
        }
    }

    /**
     * Clicks the view and runs the main looper, so the next click counts too (ButterKnife's
     * click listeners ignore a second click until the looper has run).
     */
    protected void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's clock run on by the given time. */
    protected void advance(Duration duration) {
        // Delayed tasks that fall due within the duration run in order while the clock moves.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** The first shown TextView (or Button) under the activity's window whose text contains text. */
    protected TextView findText(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text);
    }

    private TextView findText(View view, String text) {
        // isShown is false if this view or any ancestor is hidden, so hidden subtrees are never
        // searched.
        if (!view.isShown()) {
            return null;
        }
        // A substring match; when several views match, the first in depth-first order wins.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The activity that `from` started, created and resumed as Android would. */
    protected <T extends Activity> T next(Activity from, Class<T> cls) {
        // setup() creates, starts and resumes the activity with the started intent as its own.
        return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
    }

    /**
     * The intent of the screen of that class that `from` started last, taken off the list. Screens
     * started for a result stay on the list, so only the class tells the awaited start apart.
     */
    protected Intent started(Activity from, Class<?> cls) {
        // Waits while the server's answer that starts it may still be on its way.
        long end = System.currentTimeMillis() + 10000;
        // Only peeked here, so a non-matching intent stays on the list while the loop waits.
        Intent intent = shadowOf(from).peekNextStartedActivity();
        while (!startsActivity(intent, cls) && System.currentTimeMillis() < end) {
            // Pauses 10 ms between checks.
            LockSupport.parkNanos(10_000_000);
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(from).peekNextStartedActivity();
        }
        // After a timeout this takes whatever is next, and the asserts below then name what was
        // started instead.
        intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static boolean startsActivity(Intent intent, Class<?> cls) {
        // Intents without a component, such as ACTION_VIEW or ACTION_DIAL, never match.
        return intent != null && intent.getComponent() != null
                && intent.getComponent().getClassName().equals(cls.getName());
    }
}
