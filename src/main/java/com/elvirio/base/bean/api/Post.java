/*
 * Serializable holder of one post and the comments under it; setters store values as given and
 * getters return them unchanged. Serializing a post also serializes every Comment in commentList,
 * so a Comment that is not serializable makes that fail at runtime.
 */
package com.elvirio.base.bean.api;

import java.io.Serializable;
import java.util.List;

/**
 * A post (reply) under a topic with its comments, as listed by topic/topicInfo.
 */
public class Post implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Primitive long, so an unset id reads as 0, while userId below is a Long and reads as null.
     */
    private long id;
    private Long userId;
    private String avatar;
    private String nickName;
    private String organization;
    private String profession;
    /**
     * Kept as the text received; no date parsing happens here.
     */
    private String createTime;
    private String postContent;
    private List<Comment> commentList;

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPostContent() {
        return postContent;
    }

    public void setPostContent(String postContent) {
        this.postContent = postContent;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through it changes this
     * post; it is null until setCommentList runs.
     */
    public List<Comment> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<Comment> commentList) {
        this.commentList = commentList;
    }
}
