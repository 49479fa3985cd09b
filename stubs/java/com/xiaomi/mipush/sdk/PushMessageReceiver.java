/*
 * Stand-in for com.xiaomi.mipush.sdk.PushMessageReceiver (Xiaomi push SDK, not served by any
 * registry here): the base of the app's push receiver. The MiPushClient stand-in reaches it with
 * broadcasts to the app's own package, as the SDK does: the manifest declares the subclass with
 * the actions com.xiaomi.mipush.RECEIVE_MESSAGE and com.xiaomi.mipush.MESSAGE_ARRIVED. onReceive
 * hands each one to the callback it is for; the callbacks do nothing unless overridden.
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";
    static final String EXTRA_COMMAND = "mipush_command";
    static final String EXTRA_MESSAGE = "mipush_message";

    /**
     * A command result goes to onReceiveRegisterResult (for "register") and then to
     * onCommandResult; a message on RECEIVE_MESSAGE is a clicked notification, and one on
     * MESSAGE_ARRIVED a notification that has just arrived.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        MiPushCommandMessage command =
                (MiPushCommandMessage) intent.getSerializableExtra(EXTRA_COMMAND);
        MiPushMessage message = (MiPushMessage) intent.getSerializableExtra(EXTRA_MESSAGE);
        if (command != null) {
            if ("register".equals(command.getCommand())) {
                onReceiveRegisterResult(context, command);
            }
            onCommandResult(context, command);
        } else if (message != null) {
            if (ACTION_MESSAGE_ARRIVED.equals(intent.getAction())) {
                onNotificationMessageArrived(context, message);
            } else {
                // Every message not on MESSAGE_ARRIVED counts as clicked here. The SDK instead
                // hands pass-through messages to onReceivePassThroughMessage, which this stub
                // never calls.
                onNotificationMessageClicked(context, message);
            }
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
