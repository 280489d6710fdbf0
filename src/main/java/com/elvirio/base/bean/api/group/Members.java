/*
 * Holds one group member with names, avatar, role, silence time, sort key and a nested UserBasic,
 * and bases identity on userId alone so collections treat two objects for one user as the same
 * member.
 */
package com.elvirio.base.bean.api.group;

import com.elvirio.base.bean.api.UserBasic;

import java.io.Serializable;

/**
 * A member of a group: role 1 is the owner and 2 a manager; blockTime is the minutes left
 * silenced; sort is the first letter used to group the list.
 */
public class Members implements Serializable {
    private static final long serialVersionUID = 1L;

    private long userId;
    private String userName;
    private String nickName;
    private String displayName;
    private String avatar;
    /**
     * role is kept as a String, so comparisons against it must use equals with string values, not
     * == or numbers.
     */
    private String role;
    /**
     * Boxed, so it is null when unset; unboxing it to int then throws NullPointerException.
     */
    private Integer blockTime;
    private String sort;
    private UserBasic user;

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

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public Integer getBlockTime() {
        return blockTime;
    }

    public void setBlockTime(Integer blockTime) {
        this.blockTime = blockTime;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public UserBasic getUser() {
        return user;
    }

    public void setUser(UserBasic user) {
        this.user = user;
    }

    /** Members are the same member when their user ids match. */
    @Override
    public boolean equals(Object obj) {
        // All other fields are ignored, so members with different names but one userId are equal;
        // a null argument fails instanceof and returns false.
        return obj instanceof Members && ((Members) obj).userId == userId;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits the same way Long.hashCode does, so it agrees with
        // equals; for example userId 5 gives 5, and userId 4294967297 gives 0 because its high and
        // low words are both 1.
        return (int) (userId ^ (userId >>> 32));
    }
}
