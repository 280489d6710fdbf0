/*
 * Friend list response holding FriendInfo entries; the list is stored and returned as the same
 * instance, never copied.
 */
package com.elvirio.base.bean.api.friendship;

import com.elvirio.base.bean.api.BaseRes;

import java.util.List;

public class FriendListRes extends BaseRes {

    private static final long serialVersionUID = 1L;

    private List<FriendInfo> userList;

    public List<FriendInfo> getUserList() {
        return userList;
    }

    public void setUserList(List<FriendInfo> userList) {
        this.userList = userList;
    }
}
