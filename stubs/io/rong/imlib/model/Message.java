/*
 * Stand-in for RongCloud IM's io.rong.imlib.model.Message: one message of a conversation.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A message: the conversation it belongs to (type and target id: the other user of a private
 * chat, or the group), its sender and its content.
 */
public class Message implements Parcelable {

    /**
     * Only type, target, sender and content are kept; the IMKit Message also carries a message id,
     * sent and received times, direction, status and extra, none of which exist here.
     */
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final String senderUserId;
    private final MessageContent content;

    public Message(Conversation.ConversationType conversationType, String targetId, String senderUserId,
                   MessageContent content) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.senderUserId = senderUserId;
        this.content = content;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public MessageContent getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(conversationType == null ? null : conversationType.name());
        dest.writeString(targetId);
        dest.writeString(senderUserId);
        dest.writeParcelable(content, flags);
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            String type = in.readString();
            return new Message(type == null ? null : Conversation.ConversationType.valueOf(type),
                    in.readString(), in.readString(),
                    (MessageContent) in.readParcelable(MessageContent.class.getClassLoader()));
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
