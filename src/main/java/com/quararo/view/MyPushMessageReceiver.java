/*
 * Handles push SDK callbacks. Each message callback records the message's topic, or else its
 * alias, in instance fields. A notification tap opens the app or a detail screen, chosen by the
 * message's borrow or article extra and by whether the app process is alive. An arriving
 * notification is forwarded to the application handler. A successful registration stores the
 * registration id in shared preferences.
 */
package com.quararo.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.quararo.v.APP;
import com.quararo.v.view_impl.activity.HtmlActivity;
import com.quararo.v.view_impl.activity.LoanItemDetailActivity;
import com.quararo.v.view_impl.activity.MainActivity;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import util.NumberUtils;
import util.SPUtils;
import util.SystemUtils;

public class MyPushMessageReceiver extends PushMessageReceiver {
    private String mRegId;
    private String mTopic;
    private String mAlias;
    private String mAccount;
    private String mStartTime;
    private String mEndTime;
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Log.v("com.quararo","onReceivePassThroughMessage is called. " + message.toString());
        // A non-empty topic takes precedence, so the alias is recorded only when the topic is
        // empty.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }

    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Log.v("com.quararo","onNotificationMessageClicked is called. " + message.toString());
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
        // With the app not running, it starts through the package's launch intent. The parsed
        // borrow id, or else the article id, goes in a bundle under MiMessage for the launched
        // screen to read; borrow wins when both are present.
        if(!SystemUtils.isAppAlive(context,"com.quararo")){
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.quararo");
            Bundle messageBundle = new Bundle();
            if (message.getExtra().containsKey("borrow")) {
                messageBundle.putLong("MiMessageBorrow",NumberUtils.parseLong(message.getExtra().get("borrow")));
            } else if(message.getExtra().containsKey("article")){
                messageBundle.putLong("MiMessageArticle",NumberUtils.parseLong(message.getExtra().get("article")));
            }
            launchIntent.putExtra("MiMessage",messageBundle);
            context.startActivity(launchIntent);
        } else {
            Log.i("NotificationReceiver","the app process is alive");
            Intent mainIntent = new Intent(context, MainActivity.class);
            // The receiver's context is not an activity, so the new-task flag is needed to start
            // one. startActivities below stacks the detail screen on top of MainActivity, so going
            // back from it returns to the main screen.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (message.getExtra().containsKey("borrow")) {
                Intent detailIntent = new Intent(context, LoanItemDetailActivity.class);
                detailIntent.putExtra("loanItem_borrowId",
                        NumberUtils.parseLong(message.getExtra().get("borrow")).longValue());
                Intent[] intents = {mainIntent,detailIntent};
                context.startActivities(intents);
            } else if(message.getExtra().containsKey("article")){
                Intent detailIntent = new Intent(context, HtmlActivity.class);
                // The article id is appended to the page path, and the phone number stored in
                // preferences is added as tel, or an empty value if none is stored.
                String html_url = "https://www.app-host.example/wechat/index.html#/msgdetail"+message.getExtra().get("article")
                        + "?tel=" + SPUtils.get(context,"phone","");
                detailIntent.putExtra("html_url",html_url);
                Intent[] intents = {mainIntent,detailIntent};
                context.startActivities(intents);
            } else {
                context.startActivity(mainIntent);
            }
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Log.v("com.quararo","onNotificationMessageArrived is called. " + message.toString());
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
        // The message is taken from the shared Message pool. The application handler receives it
        // with what set to MI_PUSH_MSG_ID and the push message as obj.
        Message m = Message.obtain();
        m.obj = message;
        m.what = APP.MI_PUSH_MSG_ID;
        APP.getHandler().sendMessage(m);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        Log.v("com.quararo","onCommandResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Each argument is null when the result carries fewer arguments than its position.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            // A result code of 0 means the command succeeded; other codes leave the fields
            // unchanged.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
        } else if ("set-account".equals(command)) {
        } else if ("unset-account".equals(command)) {
        } else if ("subscribe-topic".equals(command)) {
        } else if ("unsubscibe-topic".equals(command)) {
        } else if ("accept-time".equals(command)) {
        } else {
            message.getReason();
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        Log.v("com.quararo","onReceiveRegisterResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                // Stores the id under pushRegId so it remains available after this receiver
                // instance is gone.
                SPUtils.put(context,"pushRegId",mRegId);
            }
        } else {
            message.getReason();
        }
    }

    @SuppressLint("SimpleDateFormat")
    private static String getSimpleDate() {
        // hh is the 12-hour clock field, and the pattern has no AM/PM marker.
        return new SimpleDateFormat("MM-dd hh:mm:ss").format(new Date());
    }
}
