/*
 * Friendship request carrying a friend id and a push flag. friendId is a primitive long, so it
 * defaults to 0 when unset, while isPush is boxed and stays null.
 */
package com.elvirio.base.bean.api.friendship;

import com.elvirio.base.bean.api.BaseReq;

public class AgreeReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private long friendId;
    
    private Integer isPush;

    public long getFriendId() {
        return friendId;
    }

    public void setFriendId(long friendId) {
        this.friendId = friendId;
    }

    public Integer getIsPush() {
        return isPush;
    }

    public void setIsPush(Integer isPush) {
        this.isPush = isPush;
    }
}
