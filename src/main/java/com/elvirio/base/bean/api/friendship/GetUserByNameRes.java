/*
 * Answer type adding a nested profile and five flat fields to BaseRes; user and the flat fields
 * are set separately, and nothing here keeps them in agreement.
 */
package com.elvirio.base.bean.api.friendship;

import com.elvirio.base.bean.api.BaseRes;
import com.elvirio.base.bean.api.UserBasic;

/**
 * Answer of user/getUserByName: the profile in user, plus the short fields a member list shows.
 */
public class GetUserByNameRes extends BaseRes {
    private static final long serialVersionUID = 1L;

    /**
     * Null until set, so reading getUser().getNickName() without a check can throw.
     */
    private UserBasic user;
    /**
     * Primitive long, so an answer that never set it reads 0, not null.
     */
    private long userId;
    private String userName;
    private String nickName;
    private String avatar;
    /**
     * Independent of nickName and userName; no fallback between them is computed here.
     */
    private String displayName;

    public UserBasic getUser() {
        return user;
    }

    public void setUser(UserBasic user) {
        this.user = user;
    }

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
