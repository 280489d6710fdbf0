package com.elvirio.eruiMall.bean;

import java.io.Serializable;

import io.rong.imlib.model.Conversation;

/**
 * A conversation handed to the chat history search screen: the conversation, its IM target id,
 * the portrait url and the title shown.
 */
public class SealSearchConversationResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private Conversation conversation;
    private String id;
    private String portraitUri;
    private String title;

    public Conversation getConversation() {
        return conversation;
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPortraitUri() {
        return portraitUri;
    }

    public void setPortraitUri(String portraitUri) {
        this.portraitUri = portraitUri;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
