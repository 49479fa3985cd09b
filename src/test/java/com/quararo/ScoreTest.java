/*
 * Drives the score screens under Robolectric against the test server's Store. Each test seeds
 * Store.Score records for a user, logs in, and builds MyScoreActivity or MyScoreRecordActivity.
 * Because the answers arrive asynchronously, it polls with waitFor until they reach the views. The
 * helpers read view texts by id and find the record pages of the ViewPager through the fragment
 * tags that FragmentPagerAdapter gives. pullUp fakes the finger gesture that loads more. The
 * @Before step resets the click throttle, so clicks from one test are not measured against the
 * last click of another.
 */
package com.quararo;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quararo.m.respEntity.UserScoreRecordList;
import com.quararo.v.view_impl.activity.EarnScoreActivity;
import com.quararo.v.view_impl.activity.MainActivity;
import com.quararo.v.view_impl.activity.MyScoreActivity;
import com.quararo.v.view_impl.activity.MyScoreRecordActivity;
import com.quararo.v.view_impl.activity.UserBankCardInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import server.Store;
import util.ButtonClickUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The user's score: usable, this month's and total points, their records, and how to earn more. */
public class ScoreTest extends AppTestSupport {
    /**
     * Milliseconds in one day, used to date records in the past. 40 * DAY always lies before the
     * first day of the current month, because no month is longer than 31 days.
     */
    private static final long DAY = 24L * 3600 * 1000;

    /** Forgets the last click of an earlier test (ButtonClickUtil keeps it in a static field). */
    @Before
    public void forgetLastClick() throws Exception {
        // Reflection is needed because the field is private. setLong with a null target works only
        // because the field is static. Setting 0 puts the last click as far back as possible, so
        // the next click is never too soon.
        Field last = ButtonClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    /**
     * Adds one record for the user, stamped ago milliseconds before now. The tests show flag "C"
     * records on the first record page with a plus sign and flag "D" records on the second page
     * with a minus sign.
     */
    private void score(Store.User user, String flag, int points, String summary, long ago) {
        Store.Score score = new Store.Score();
        score.userId = user.id;
        score.cdFlag = flag;
        score.points = points;
        score.summary = summary;
        score.time = System.currentTimeMillis() - ago;
        store.scores.add(score);
    }

    private static String text(android.app.Activity activity, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // activity has no view with that id.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The record list of the page of MyScoreRecordActivity's pager, once it has its view. */
    private static ListView page(MyScoreRecordActivity records, int index) {
        Fragment page = records.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vPager + ":" + index);
        // Returns null both before the fragment is added and before it has a view, so a waitFor
        // condition can poll it without crashing.
        return page == null || page.getView() == null ? null : (ListView) page.getView().findViewById(R.id.listview);
    }

    private static String row(ListView list, int position) {
        // getView with a null convertView inflates a fresh row, so the points text comes from the
        // adapter's own binding rather than from a row on screen. An example result is the summary
        // followed by " +100".
        UserScoreRecordList.ListEntity entity = (UserScoreRecordList.ListEntity) list.getItemAtPosition(position);
        TextView num = (TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.selfcredit_num);
        return entity.getSummary() + " " + num.getText();
    }

    /** Pulls the list of a refresh layout up at its end far enough to load more, as a finger would. */
    private static void pullUp(View layout) {
        // All events carry one timestamp. The gesture starts 10 px above the bottom and moves up
        // by y, three times view_pull_distance, in two equal steps, then lifts. For a height of
        // 800 and a pull distance of 50, the finger goes down at 790, moves to 715 and 640, and
        // lifts at 640.
        long t = SystemClock.uptimeMillis();
        float y = 3 * layout.getResources().getDimension(R.dimen.view_pull_distance);
        float from = layout.getHeight() - 10;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, from, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, from - y / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, from - y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, from - y, 0));
    }

    @Test
    public void myScoreShowsItsPointsAndItsRecords() throws Exception {
        Store.User user = store.addUser("13800000001", "pass1234");
        score(user, "C", 50, "实名认证", 40 * DAY);
        score(user, "C", 100, "投资奖励", 0);
        score(user, "D", 30, "兑换红包", 0);
        logIn(user);
        MyScoreActivity score = Robolectric.buildActivity(MyScoreActivity.class).setup().get();
        // Usable points are the gains less the spending: 50 + 100 − 30 = 120.
        waitFor(() -> "120".equals(text(score, R.id.my_score_available)));
        // this month's points are today's 100; the 50 of 40 days ago count only in the total
        waitFor(() -> "150".equals(text(score, R.id.my_score_total)));
        assertEquals("100", text(score, R.id.my_score_month));

        click(score.findViewById(R.id.my_goldcoin_detail_layout));
        MyScoreRecordActivity records = next(score, MyScoreRecordActivity.class);
        // Page 0 holds the two gains, newest first, so today's 100 comes before the 50 from 40
        // days ago. Page 1 holds the one spending once the pager moves to it.
        waitFor(() -> page(records, 0) != null && page(records, 0).getCount() == 2);
        assertEquals("投资奖励 +100", row(page(records, 0), 0));
        assertEquals("实名认证 +50", row(page(records, 0), 1));
        ((ViewPager) records.findViewById(R.id.vPager)).setCurrentItem(1);
        waitFor(() -> page(records, 1) != null && page(records, 1).getCount() == 1);
        assertEquals("兑换红包 -30", row(page(records, 1), 0));
    }

    @Test
    public void earnScoreButtonsGoWhereTheyName() throws Exception {
        Store.User user = store.addUser("13800000001", "pass1234");
        user.realname = "张三";
        logIn(user);
        MyScoreActivity score = Robolectric.buildActivity(MyScoreActivity.class).setup().get();
        click(score.findViewById(R.id.my_goldcoin_earn_layout));
        EarnScoreActivity earn = next(score, EarnScoreActivity.class);

        // real name is done: its row no longer opens anything
        assertFalse(earn.findViewById(R.id.earngold_realname).isClickable());
        advance(java.time.Duration.ofSeconds(1));
        click(earn.findViewById(R.id.earngold_invest));
        Intent invest = started(earn, MainActivity.class);
        assertEquals(1, invest.getIntExtra("mainfragment_id", 0));
        advance(java.time.Duration.ofSeconds(1));
        click(earn.findViewById(R.id.earngold_bindcard));
        started(earn, UserBankCardInfoActivity.class);
    }

    @Test
    public void recordsComeTenAPageAlsoAfterAFailedLoadMoreAndEachOnceWhenShownAgain() throws Exception {
        Store.User user = store.addUser("13800000001", "pass1234");
        // Record i is worth i points and is (12 − i) seconds old, so record 12 is newest and
        // record 1 oldest. The first page of ten runs from +12 down to +3, and the second page
        // adds +2 and +1.
        for (int i = 1; i <= 12; i++) {
            score(user, "C", i, "签到", (12 - i) * 1000L);
        }
        logIn(user);
        MyScoreRecordActivity records = Robolectric.buildActivity(MyScoreRecordActivity.class).setup().get();
        waitFor(() -> page(records, 0) != null && page(records, 0).getCount() == 10);
        assertEquals("签到 +12", row(page(records, 0), 0));
        // pulled up at its end, the list adds the second and last page
        ListView list = page(records, 0);
        // Selecting the tenth row and idling the main looper leaves the list scrolled to its end
        // before the pull.
        list.setSelection(9);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // a load-more that reaches no server, then one that does: the second page, not a third
        System.setProperty("quararo.baseUrl", server.baseUrl() + "gone/");
        pullUp((View) list.getParent());
        waitFor(() -> ShadowToast.showedToast("网络错误"));
        System.setProperty("quararo.baseUrl", server.baseUrl());
        pullUp((View) list.getParent());
        // Exactly twelve rows shows the retry fetched the second page. A request for a third page
        // would add no rows.
        waitFor(() -> list.getCount() == 12);

        // to the other tab and back: the first page again, each record once, and more to load
        ViewPager pager = (ViewPager) records.findViewById(R.id.vPager);
        pager.setCurrentItem(1);
        pager.setCurrentItem(0);
        // Back on the first tab, the list is reloaded to ten rows. It neither keeps its twelve nor
        // grows to twenty.
        waitFor(() -> list.getCount() == 10);
        list.setSelection(9);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        pullUp((View) list.getParent());
        waitFor(() -> list.getCount() == 12);
        // Row 11 holds +1, the oldest record, after the second load-more.
        assertEquals("签到 +1", row(list, 11));
    }

    @Test
    public void aLoggedOutUserIsAskedToLogIn() throws Exception {
        Robolectric.buildActivity(MyScoreActivity.class).setup();
        // No logIn call is made here, so the score screen toasts a request to log in.
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
