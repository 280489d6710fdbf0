package com.elvirio.base.bean.api.friendship;

import java.io.Serializable;

/**
 * One friend of the friend list (FriendListRes.userList). The app reads none of its fields.
 */
public class FriendInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
