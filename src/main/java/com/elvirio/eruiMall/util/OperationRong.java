/*
 * Changes two per-conversation settings in the IM kit, its pin state and its notification state,
 * each by one asynchronous call whose result arrives on a callback. Success is not reported
 * anywhere. Only an error reaches the user, as a short toast from the shared showError helper on
 * the activity passed in.
 */
package com.elvirio.eruiMall.util;

import android.app.Activity;
import android.widget.Toast;

import com.elvirio.eruiMall.R;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * Conversation settings through the IM kit: pinning a conversation and muting its
 * notifications. A failure is shown as a toast.
 */
public class OperationRong {

    /** Pins (isTop) or unpins the conversation. */
    public static void setConversationTop(final Activity activity, Conversation.ConversationType type,
                                          String targetId, boolean isTop) {
        // A missing id or type returns at once without calling the kit, so the caller gets neither
        // a toast nor any other sign.
        if (targetId == null || type == null) {
            return;
        }
        RongIM.getInstance().setConversationToTop(type, targetId, isTop, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                showError(activity);
            }
        });
    }

    /** Mutes the conversation's notifications (isDoNotDisturb) or turns them back on. */
    public static void setConverstionNotif(final Activity activity, Conversation.ConversationType type,
                                           String targetId, boolean isDoNotDisturb) {
        if (targetId == null || type == null) {
            return;
        }
        // true maps to DO_NOT_DISTURB and false to NOTIFY; no other status can be requested here.
        Conversation.ConversationNotificationStatus status = isDoNotDisturb
                ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB
                : Conversation.ConversationNotificationStatus.NOTIFY;
        RongIM.getInstance().setConversationNotificationStatus(type, targetId, status,
                new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus result) {
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        showError(activity);
                    }
                });
    }

    /**
     * The callback can arrive after the screen has closed, so the toast is skipped when the
     * activity is null or already finishing.
     */
    private static void showError(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            Toast.makeText(activity, R.string.operation_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
