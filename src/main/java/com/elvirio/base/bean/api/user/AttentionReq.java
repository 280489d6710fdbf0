/*
 * Sends a target user id with an operate flag to follow or stop following that user.
 */
package com.elvirio.base.bean.api.user;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of user/attention: operate 1 follows the user and 0 stops following.
 */
public class AttentionReq extends BaseReq {
    private static final long serialVersionUID = 1L;

    private long userId;
    /**
     * Boxed, so it stays null when neither 1 nor 0 has been set.
     */
    private Integer operate;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public Integer getOperate() {
        return operate;
    }

    public void setOperate(Integer operate) {
        this.operate = operate;
    }
}
