/*
 * Exercises the message and activity screens against the server Store: helpers add messages
 * addressed to one user, to user id 0 or to someone else, and activities with a running or ended
 * status, then a logged-in user opens the screens from the home or the find tab. The tests check
 * which messages the server lets through, their order, paging and read marks, and which activity
 * rows open a web page.
 */
package com.quararo;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quararo.m.respEntity.MessageEntity;
import com.quararo.v.view_impl.activity.ActivityCenterActivity;
import com.quararo.v.view_impl.activity.HomeMessageActivity;
import com.quararo.v.view_impl.activity.HtmlActivity;
import com.quararo.v.view_impl.activity.MainActivity;
import com.quararo.v.view_impl.activity.MessageActivity;
import com.quararo.v.view_impl.activity.MessageDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import util.SPUtils;

import static com.quararo.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message center, MessageActivity, MessageDetailActivity and the activity center. */
public class MessageTest extends AppTestSupport {

    private Store.User user;

    private Store.Message addMessage(long id, long userId, String name) {
        Store.Message message = new Store.Message();
        message.id = id;
        message.userId = userId;
        message.name = name;
        message.content = "<p>您出借的<b>稳盈" + id + "号</b>已回款</p>";
        // Times step one minute per id from a fixed base, so a higher id is newer: message 2 sorts
        // before message 1 in a newest-first list.
        message.time = 1500000000000L + id * 60000;
        store.messages.add(message);
        return message;
    }

    private void addActivity(String name, int status) {
        Store.Activity activity = new Store.Activity();
        activity.name = name;
        activity.picture = "find1.png";
        activity.url = "https://www.lending-app.example/wechat/" + name + ".html";
        activity.status = status;
        store.activities.add(activity);
    }

    private void loggedIn() {
        user = store.addUser("13800000001", "abc123");
        // The user and its session are set up together, and kept in the field so messages can be
        // addressed to its id.
        logIn(user);
    }

    private MainActivity find() {
        // Extra 3 opens MainActivity on its find tab, where the message and activity centers are
        // reached.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("mainfragment_id", 3);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static String name(ListView list, int position) {
        // Reads the name from the adapter's item, so rows need not be laid out.
        return ((MessageEntity) list.getItemAtPosition(position)).getName();
    }

    @Test
    public void messageCenterShowsTheUsersMessagesAndTheActivities() throws Exception {
        loggedIn();
        addMessage(1, user.id, "回款通知");
        addMessage(2, 0, "平台公告");
        // Addressed to user 99, this message must not reach the logged-in user.
        addMessage(3, 99, "别人的消息");
        addActivity("新春活动", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the home's three notices, which the server holds as platform messages, newest
        waitFor(() -> ((ViewGroup) main.findViewById(R.id.notice_list)).getChildCount() == 3);
        click(main.findViewById(R.id.message_img));
        HomeMessageActivity center = next(main, HomeMessageActivity.class);
        // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>, so page 0 is
        // the message list and page 1 the activity list.
        ListView messages = (ListView) center.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vPager + ":0").getView().findViewById(R.id.listview);
        // Five rows, among them the platform message at 3 above the user's own at 4, the newer one
        // first.
        waitFor(() -> messages.getCount() == 5);
        assertEquals("平台公告", name(messages, 3));
        assertEquals("回款通知", name(messages, 4));
        messages.performItemClick(null, 3, messages.getItemIdAtPosition(3));
        Intent page = shadowOf(center).getNextStartedActivity();
        // The row opens a web page for message 2 with the user's phone in the tel parameter.
        assertTrue(page.getStringExtra("html_url").contains("#/msgdetail2?tel=13800000001"));

        click(((ViewGroup) center.findViewById(R.id.id_indicator)).getChildAt(1));
        ListView activities = (ListView) center.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vPager + ":1").getView().findViewById(R.id.listview);
        waitFor(() -> activities.getCount() == 1);
        activities.performItemClick(null, 0, 0);
        assertEquals("https://www.lending-app.example/wechat/新春活动.html",
                next(center, HtmlActivity.class).getIntent().getStringExtra("html_url"));
    }

    @Test
    public void messageListPagesAndMarksAllRead() throws Exception {
        loggedIn();
        for (int id = 1; id <= 12; id++) {
            addMessage(id, user.id, "消息" + id);
        }
        MainActivity main = find();
        click(main.findViewById(R.id.find_message_center));
        MessageActivity messages = next(main, MessageActivity.class);
        ListView list = (ListView) messages.findViewById(R.id.listview);
        // The first page holds ten of the twelve, newest first, so message 12 leads.
        waitFor(() -> list.getCount() == 10);
        assertEquals("消息12", name(list, 0));
        // The list is scrolled to its last loaded row and the main looper run so the scroll takes
        // effect, before the upward pull that should load the remaining two.
        list.setSelection(9);
        shadowOf(Looper.getMainLooper()).idle();
        HomeTest.pull(messages.findViewById(R.id.refresh_root), -600);
        waitFor(() -> list.getCount() == 12);
        assertEquals("消息1", name(list, 11));

        click(findText(messages, "全部已读"));
        // After marking all read the list is back at ten rows, so the test waits for both the
        // toast and that count.
        waitFor(() -> ShadowToast.showedToast("已全部标记为已读") && list.getCount() == 10);
        // All twelve stored messages belong to the user, so each must now list the user's id as a
        // reader.
        for (Store.Message message : store.messages) {
            assertTrue(message.readBy.contains(user.id));
        }
    }

    @Test
    public void messageDetailShowsTheMessageAsHtmlAndReadsIt() throws Exception {
        loggedIn();
        Store.Message message = addMessage(5, user.id, "回款通知");
        addMessage(6, 99, "别人的消息");
        MainActivity main = find();
        click(main.findViewById(R.id.find_message_center));
        MessageActivity messages = next(main, MessageActivity.class);
        ListView list = (ListView) messages.findViewById(R.id.listview);
        waitFor(() -> list.getCount() == 1);
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        MessageDetailActivity detail = next(messages, MessageDetailActivity.class);
        waitFor(() -> text(detail, R.id.name).equals("回款通知"));
        // The detail renders the HTML content as text, so the p and b tags vanish and only
        // surrounding whitespace is trimmed.
        assertEquals("您出借的稳盈5号已回款", text(detail, R.id.content).trim());
        // Opening the detail alone marks the message read.
        assertTrue(message.readBy.contains(user.id));

        // Message 6 exists but belongs to user 99, and the server answers as if it did not exist.
        Intent intent = new Intent().putExtra(MessageDetailActivity.PARAMETER_ID, 6L);
        Robolectric.buildActivity(MessageDetailActivity.class, intent).setup();
        waitFor(() -> ShadowToast.showedToast("消息不存在"));
    }

    @Test
    public void withoutASessionTheServerRefusesTheMessages() throws Exception {
        // The app's own flag says logged in, but no session was set up with logIn, so the server
        // refuses the request.
        SPUtils.put(RuntimeEnvironment.getApplication(), "isLogin", "1");
        addMessage(1, 1, "回款通知");
        Robolectric.buildActivity(MessageActivity.class).setup();
        waitFor(() -> ShadowToast.showedToast("请先登录"));
    }

    @Test
    public void activityCenterOpensRunningActivitiesOnly() throws Exception {
        addActivity("新春活动", 1);
        addActivity("国庆活动", 0);
        MainActivity main = find();
        click(main.findViewById(R.id.find_activity_center));
        ActivityCenterActivity center = next(main, ActivityCenterActivity.class);
        ListView list = (ListView) center.findViewById(R.id.listview);
        waitFor(() -> list.getChildCount() == 2);
        // Status 0 is the ended activity, second in the list; clicking it starts nothing, while
        // the status 1 row opens its page.
        assertEquals("已结束", ((TextView) list.getChildAt(1).findViewById(R.id.activity_center_status)).getText().toString());
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertNull(shadowOf(center).getNextStartedActivity());
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("https://www.lending-app.example/wechat/新春活动.html",
                next(center, HtmlActivity.class).getIntent().getStringExtra("html_url"));
    }
}
