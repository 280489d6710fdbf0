/*
 * Stand-in for RongCloud IM's io.rong.push.notification.PushMessageReceiver: receives the push
 * broadcasts and hands them to the app's arrived/clicked callbacks.
 */
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast receiver for the actions {@link #ACTION_ARRIVED} and {@link #ACTION_CLICKED}; the
 * PushNotificationMessage travels in the extra {@link #EXTRA_MESSAGE}.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";
    public static final String ACTION_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";
    public static final String EXTRA_MESSAGE = "message";

    @Override
    public void onReceive(Context context, Intent intent) {
        PushNotificationMessage message = intent.getParcelableExtra(EXTRA_MESSAGE);
        if (ACTION_ARRIVED.equals(intent.getAction())) {
            onNotificationMessageArrived(context, message);
        } else if (ACTION_CLICKED.equals(intent.getAction())) {
            onNotificationMessageClicked(context, message);
        }
    }

    /** A notification arrived; true means the app showed it itself. */
    public abstract boolean onNotificationMessageArrived(Context context, PushNotificationMessage message);

    /** The user tapped a notification; true means the app handled it itself. */
    public abstract boolean onNotificationMessageClicked(Context context, PushNotificationMessage message);
}
