/*
 * Holds one master entry: the numeric user id, three name fields, an avatar and the sort letter
 * used for grouping.
 */
package com.elvirio.base.bean.api.user;

import java.io.Serializable;

/**
 * A master of the master list; sort is the first letter used to group the list.
 */
public class Master implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Primitive long, so an entry built without it carries id 0.
     */
    private long userId;
    private String userName;
    private String nickName;
    /**
     * A third name next to userName and nickName; the class keeps all three and picks none of
     * them.
     */
    private String displayName;
    private String avatar;
    /**
     * One letter such as "A"; entries that share the same letter fall into one group.
     */
    private String sort;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
