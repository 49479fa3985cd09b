/*
 * Stand-in for com.xiaomi.mipush.sdk.MiPushClient (Xiaomi push SDK, not served by any registry
 * here). Nothing is sent to a push server: registerPush gives this process a generated
 * registration id and reports it to the app's PushMessageReceiver as the SDK's register callback
 * would, and deliver lets a test or the start runner push a message to that receiver.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.Collections;
import java.util.UUID;

public class MiPushClient {

    private static String sRegId;

    private MiPushClient() {
    }

    /**
     * Registers the app; the registration id stays the same for later calls in this process. The
     * result reaches the receiver as a "register" command with result code 0 and the id as its
     * argument.
     */
    public static void registerPush(Context context, String appId, String appKey) {
        String regId;
        synchronized (MiPushClient.class) {
            if (sRegId == null) {
                sRegId = UUID.randomUUID().toString().replace("-", "");
            }
            regId = sRegId;
        }
        Logger.log("registerPush appId=" + appId + " regId=" + regId);
        MiPushCommandMessage result = new MiPushCommandMessage("register",
                Collections.singletonList(regId), 0L, null);
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_COMMAND, result);
        context.sendBroadcast(intent);
    }

    /**
     * Delivers message to the app's receiver as a notification: onNotificationMessageClicked when
     * clicked is true (the user tapped it), otherwise onNotificationMessageArrived.
     */
    public static void deliver(Context context, MiPushMessage message, boolean clicked) {
        Intent intent = new Intent(clicked ? PushMessageReceiver.ACTION_RECEIVE_MESSAGE
                : PushMessageReceiver.ACTION_MESSAGE_ARRIVED);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }
}
