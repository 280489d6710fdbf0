/*
 * Serializable holder for one comment: its id, its author, the user it answers and its text, each
 * read and written only through plain getters and setters.
 */
package com.elvirio.base.bean.api;

import java.io.Serializable;

/**
 * A comment under a topic post; targetUserId and targetNickName name the user replied to.
 */
public class Comment implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * A primitive, so it reads 0 when never set, while the Long ids below read null.
     */
    private long id;
    private Long userId;
    private String nickName;
    /**
     * Set and read separately from targetNickName, so nothing here keeps the two in step.
     */
    private Long targetUserId;
    private String targetNickName;
    private String commentContent;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Long getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(Long targetUserId) {
        this.targetUserId = targetUserId;
    }

    public String getTargetNickName() {
        return targetNickName;
    }

    public void setTargetNickName(String targetNickName) {
        this.targetNickName = targetNickName;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }
}
