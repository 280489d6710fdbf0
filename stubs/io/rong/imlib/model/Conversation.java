/*
 * Stand-in for RongCloud IM's io.rong.imlib.model.Conversation: a conversation with one user,
 * one group or the system, as the IM stand-in (RongIM) holds it.
 */
package io.rong.imlib.model;

import java.io.Serializable;

/**
 * A conversation: its type, its target id (the other user or the group) and whether it is pinned.
 * Serializable, because app beans that hold one are put into Intents.
 */
public class Conversation implements Serializable {

    private ConversationType conversationType;
    private String targetId;
    private boolean top;

    public ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    /** Kind of conversation; getName() is the lower-case name used in conversation URIs. */
    public enum ConversationType {
        PRIVATE, GROUP, SYSTEM;

        public String getName() {
            return name().toLowerCase(java.util.Locale.US);
        }
    }

    /** Whether new messages of a conversation notify the user. */
    public enum ConversationNotificationStatus {
        DO_NOT_DISTURB, NOTIFY
    }
}
