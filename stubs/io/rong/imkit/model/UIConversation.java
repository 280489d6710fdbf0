/*
 * Stand-in for RongCloud IM's io.rong.imkit.model.UIConversation: a conversation as the
 * conversation list shows it.
 */
package io.rong.imkit.model;

import android.text.Spannable;
import android.text.SpannableString;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * One row of the conversation list: target, type, title and the last message with its preview
 * text (getConversationContent), which the list may rewrite before showing it.
 */
public class UIConversation {

    private final Conversation conversation;
    private final Message lastMessage;
    private final String title;
    private Spannable conversationContent;

    public UIConversation(Conversation conversation, Message lastMessage, String title) {
        this.conversation = conversation;
        this.lastMessage = lastMessage;
        this.title = title;
        this.conversationContent = RongIM.getContentSummary(lastMessage == null ? null : lastMessage.getContent());
    }

    public String getConversationTargetId() {
        return conversation.getTargetId();
    }

    public Conversation.ConversationType getConversationType() {
        return conversation.getConversationType();
    }

    public String getUIConversationTitle() {
        return title;
    }

    public MessageContent getMessageContent() {
        return lastMessage == null ? null : lastMessage.getContent();
    }

    public String getConversationSenderId() {
        return lastMessage == null ? null : lastMessage.getSenderUserId();
    }

    public Spannable getConversationContent() {
        return conversationContent;
    }

    public void setConversationContent(SpannableString conversationContent) {
        this.conversationContent = conversationContent;
    }
}
