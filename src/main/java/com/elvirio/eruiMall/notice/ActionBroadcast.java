package com.elvirio.eruiMall.notice;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Receiver that hands every broadcast it gets on to the activity registered with setListener.
 * WelcomeActivity registers it, inside the app only (LocalBroadcastManager), for the action
 * FingerPrintVerifyActivity and the gesture lock screen send after a successful unlock.
 */
public class ActionBroadcast extends BroadcastReceiver {

    /** Action of the "app unlocked" broadcast; its extra "msg" is "fromFinger". */
    public static final String ACTION_UNLOCK = "com.erui.krfamily.activity.FingerPrintVerifyActivity";

    /**
     * Implemented by the activity that wants the broadcasts.
     */
    public interface ActionListener {
        void receive(Context context, Intent intent);
    }

    private ActionListener listener;

    /**
     * The activity must implement ActionListener; any other activity clears the listener.
     */
    public void setListener(Activity activity) {
        listener = activity instanceof ActionListener ? (ActionListener) activity : null;
    }

    /**
     * Sends the "app unlocked" broadcast, the one FingerPrintVerifyActivity sends after a
     * successful fingerprint, so a waiting WelcomeActivity continues.
     */
    public static void sendUnlock(Context context) {
        Intent intent = new Intent(ACTION_UNLOCK);
        intent.putExtra("msg", "fromFinger");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.receive(context, intent);
        }
    }
}
