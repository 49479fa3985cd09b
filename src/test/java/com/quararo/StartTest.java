/*
 * Tests the launch path under Robolectric. On a first run, AdActivity as launcher hands over to
 * GuideActivity. Once isFirstIn is false, it shows the splash ad from the store's banners with a
 * countdown before MainActivity. The private fields hrefurl and myHandler are read through
 * ReflectionHelpers to tell when the server's answer has been handled, and advance moves the clock
 * past the countdown. Further tests cover HtmlActivity, which shows the ad's page, and how
 * ViewGuidePagerHelper sizes its pager.
 */
package com.quararo;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.quararo.v.view_impl.activity.AdActivity;
import com.quararo.v.view_impl.activity.GuideActivity;
import com.quararo.v.view_impl.activity.HtmlActivity;
import com.quararo.v.view_impl.activity.MainActivity;
import com.quararo.view.common.pager.ViewGuidePagerHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import server.Store;
import util.SPUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher: the first-run guide, the splash ad and its countdown, and the ad's page. */
public class StartTest extends AppTestSupport {
    /**
     * The link of the seeded ad, compared with what the WebView of HtmlActivity loads.
     */
    private static final String AD_URL = "https://www.lending-app.example/wechat/index.html#/safe";

    private AdActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(AdActivity.class, intent).setup().get();
    }

    private AdActivity launchWithAd() throws InterruptedException {
        // Marking the first run as done skips the guide, so the splash and its ad run.
        SPUtils.put(RuntimeEnvironment.getApplication(), "isFirstIn", false);
        Store.Banner ad = new Store.Banner();
        ad.listId = 61;
        ad.picture = "ad.png";
        ad.url = AD_URL;
        store.banners.add(ad);
        AdActivity activity = launch();
        // The ad's link has come from the server (ImageView keeps no android:enabled from its layout
        // here, so the link itself is what shows the ad has been bound).
        waitFor(() -> ReflectionHelpers.getField(activity, "hrefurl") != null);
        return activity;
    }

    private static void back(Activity activity) {
        // Calls onKeyDown directly with a back key-down, skipping the window's key dispatch.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void firstRunPagesThroughTheGuideIntoMain() {
        AdActivity ad = launch();
        // With no isFirstIn stored, the launcher finishes itself at once and opens the guide.
        assertTrue(ad.isFinishing());
        GuideActivity guide = next(ad, GuideActivity.class);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        ViewGroup dots = (ViewGroup) guide.findViewById(R.id.ll);
        assertEquals(3, pager.getAdapter().getCount());
        // The current page's dot is the disabled one. That is dot 0 at the start; after moving to
        // page 2, dot 2 is disabled and dot 0 is enabled again.
        assertFalse(dots.getChildAt(0).isEnabled());
        pager.setCurrentItem(2);
        assertFalse(dots.getChildAt(2).isEnabled());
        assertTrue(dots.getChildAt(0).isEnabled());
        guide.findViewById(R.id.guide_determine).performClick();
        next(guide, MainActivity.class);
        // Leaving the guide stores isFirstIn as false, so later launches go to the splash.
        assertEquals(false, SPUtils.get(guide, "isFirstIn", true));
    }

    @Test
    public void pagerHelperSizesItsOwnPagerAndNotTheGuides() {
        GuideActivity guide = next(launch(), GuideActivity.class);
        View guideFrame = (View) guide.findViewById(R.id.viewpager).getParent();
        int guideHeight = guideFrame.getLayoutParams().height;
        // a second pager, of no id, on the guide's screen
        FrameLayout frame = new FrameLayout(guide);
        frame.addView(new ViewPager(guide));
        ((ViewGroup) guideFrame).addView(frame, new FrameLayout.LayoutParams(100, 100));
        // With a ratio of 2.0, the helper sets the height of its pager's parent to the screen
        // width over 2. A width of 1080 px gives 540. The guide's own frame keeps the height read
        // before.
        new ViewGuidePagerHelper((ViewPager) frame.getChildAt(0), 1, guide).setPagerHeight(2.0);
        DisplayMetrics dm = new DisplayMetrics();
        guide.getWindowManager().getDefaultDisplay().getMetrics(dm);
        assertEquals(dm.widthPixels / 2, frame.getLayoutParams().height);
        assertEquals(guideHeight, guideFrame.getLayoutParams().height);
    }

    @Test
    public void splashShowsTheAdCountsDownAndOpensMain() throws InterruptedException {
        AdActivity ad = launchWithAd();
        // the countdown's timer has put its seconds on the label
        waitFor(() -> findText(ad, "跳过 ") != null);
        // Nothing has been started while the countdown runs. Three seconds later it has run out
        // and MainActivity follows.
        assertNull(shadowOf(ad).peekNextStartedActivity());
        advance(Duration.ofSeconds(3));
        next(ad, MainActivity.class);
    }

    @Test
    public void tappingTheCountdownSkipsAndTappingTheAdOpensItsPage() throws InterruptedException {
        AdActivity ad = launchWithAd();
        // A tap on the countdown label skips the wait.
        ad.findViewById(R.id.splash_time).performClick();
        next(ad, MainActivity.class);

        AdActivity again = launchWithAd();
        again.findViewById(R.id.img_ad).performClick();
        HtmlActivity page = next(again, HtmlActivity.class);
        WebView webView = (WebView) page.findViewById(R.id.webview);
        assertEquals(AD_URL, shadowOf(webView).getLastLoadedUrl());
        // Back from the ad's page goes on to the main screen, and the page ends, so back leaves.
        back(page);
        next(page, MainActivity.class);
        assertTrue(page.isFinishing());
        // So does the title's back button.
        HtmlActivity pageAgain = Robolectric.buildActivity(HtmlActivity.class, page.getIntent()).setup().get();
        click(findText(pageAgain, "返回"));
        next(pageAgain, MainActivity.class);
        assertTrue(pageAgain.isFinishing());
    }

    @Test
    public void withoutAnAdTheSplashStillOpensMain() throws InterruptedException {
        SPUtils.put(RuntimeEnvironment.getApplication(), "isFirstIn", false);
        AdActivity ad = launch();
        // the server's empty answer has queued the move on
        Handler handler = ReflectionHelpers.getField(ad, "myHandler");
        // Message 1002 pending on the splash handler shows the empty answer has been handled.
        waitFor(() -> handler.hasMessages(1002));
        advance(Duration.ofSeconds(3));
        next(ad, MainActivity.class);
    }

    @Test
    public void backDuringTheSplashOpensNothingLater() throws InterruptedException {
        SPUtils.put(RuntimeEnvironment.getApplication(), "isFirstIn", false);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<AdActivity> splash = Robolectric.buildActivity(AdActivity.class, intent).setup();
        AdActivity ad = splash.get();
        Handler handler = ReflectionHelpers.getField(ad, "myHandler");
        waitFor(() -> handler.hasMessages(1002));
        // After back and the activity's teardown, letting the clock run past the countdown must
        // start nothing.
        ad.onBackPressed();
        splash.pause().stop().destroy();
        advance(Duration.ofSeconds(3));
        assertNull(shadowOf(ad).peekNextStartedActivity());
    }

    @Test
    public void htmlPageShowsItsTitleAndGoesBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HtmlActivity.class)
                .putExtra("html_url", AD_URL).putExtra("html_title", "安全保障");
        Activity page = Robolectric.buildActivity(HtmlActivity.class, intent).setup().get();
        assertNotNull(findText(page, "安全保障"));
        assertEquals(AD_URL, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        back(page);
        assertTrue(page.isFinishing());
    }
}
