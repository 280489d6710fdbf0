/*
 * Defines a contact-notification message body and the provider that draws it. The body parcels its
 * four strings in a fixed order that CREATOR reads back. newView builds a bare centred TextView in
 * code, and bindView fills it with the same text getContentSummary gives for the conversation
 * list.
 */
package com.elvirio.eruiMall.provider;

import android.content.Context;
import android.os.Parcel;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.MessageContent;

/**
 * Message template of contact notifications (contact requests and their answers): a centred grey
 * line with the notification text, also used as its summary in the conversation list.
 */
public class ContactNotificationMessageProvider
        extends IContainerItemProvider.MessageProvider<ContactNotificationMessageProvider.ContactNotificationMessage> {

    /**
     * Body of a contact notification: what happened (operation, e.g. "Request"), between whom,
     * and the text to show.
     */
    public static class ContactNotificationMessage extends MessageContent {
        /**
         * Fields are final and set only by the constructor, which CREATOR also uses.
         */
        private final String operation;
        private final String sourceUserId;
        private final String targetUserId;
        private final String message;

        public ContactNotificationMessage(String operation, String sourceUserId, String targetUserId, String message) {
            this.operation = operation;
            this.sourceUserId = sourceUserId;
            this.targetUserId = targetUserId;
            this.message = message;
        }

        public String getOperation() {
            return operation;
        }

        public String getSourceUserId() {
            return sourceUserId;
        }

        public String getTargetUserId() {
            return targetUserId;
        }

        public String getMessage() {
            return message;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order must match the read order in createFromParcel; swapping two lines
            // would put values into the wrong fields.
            dest.writeString(operation);
            dest.writeString(sourceUserId);
            dest.writeString(targetUserId);
            dest.writeString(message);
        }

        public static final Creator<ContactNotificationMessage> CREATOR = new Creator<ContactNotificationMessage>() {
            @Override
            public ContactNotificationMessage createFromParcel(Parcel in) {
                // Java evaluates arguments left to right, so the four reads fill operation,
                // sourceUserId, targetUserId and message in turn.
                return new ContactNotificationMessage(in.readString(), in.readString(), in.readString(), in.readString());
            }

            @Override
            public ContactNotificationMessage[] newArray(int size) {
                return new ContactNotificationMessage[size];
            }
        };
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        TextView tv = new TextView(context);
        // Converts 8dp to pixels with truncation: density 2.0 gives 16, density 1.5 gives 12.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        // The size is in sp, so it follows the user's font scale.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv.setTextColor(0xFF999999);
        return tv;
    }

    @Override
    public void bindView(View view, int position, ContactNotificationMessage content, UIMessage message) {
        ((TextView) view).setText(getContentSummary(content));
    }

    @Override
    public Spannable getContentSummary(ContactNotificationMessage content) {
        // Null content gives empty text instead of throwing.
        if (content == null) {
            return new SpannableString("");
        }
        String text = content.getMessage();
        // A null or empty message falls back to the fixed "Contact notification" text.
        return new SpannableString(TextUtils.isEmpty(text) ? "Contact notification" : text);
    }
}
