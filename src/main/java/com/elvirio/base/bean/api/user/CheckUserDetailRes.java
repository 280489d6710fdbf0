/*
 * Adds a user's nickname, avatar and follower count to the fields of BaseRes.
 */
package com.elvirio.base.bean.api.user;

import com.elvirio.base.bean.api.BaseRes;

/**
 * Answer of user/checkUserDetaile: the public profile of a user.
 */
public class CheckUserDetailRes extends BaseRes {
    private static final long serialVersionUID = 1L;

    private String nickName;
    private String avatar;
    /**
     * Boxed, so it is null when the count is absent rather than 0; unboxing it straight into an
     * int would then throw a NullPointerException.
     */
    private Integer fansCount;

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

    public Integer getFansCount() {
        return fansCount;
    }

    public void setFansCount(Integer fansCount) {
        this.fansCount = fansCount;
    }
}
