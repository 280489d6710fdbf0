/*
 * Logs RongCloud push notification arrivals and clicks at error level through Logger; both
 * callbacks return false without reading the message, so the receiver never claims a notification
 * as handled.
 */
package com.elvirio.eruiMall.notice;

import android.content.Context;

import com.orhanobut.logger.Logger;

import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class AppNotificationReceiver extends PushMessageReceiver {
    @Override
    public boolean onNotificationMessageArrived(Context context, PushNotificationMessage pushNotificationMessage) {
        Logger.e("............................onNotificationMessageArrived");
        return false;
      }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushNotificationMessage pushNotificationMessage) {
        Logger.e("............................onNotificationMessageClicked");
        return false;
    }
}
