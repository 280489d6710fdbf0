/*
 * Response listing RoleUsers entries. userList is package-private, and the setter keeps the
 * caller's list rather than a copy.
 */
package com.elvirio.base.bean.api.common;

import com.elvirio.base.bean.api.BaseRes;
import com.elvirio.base.bean.api.RoleUsers;

import java.util.List;

public class RoleUsersRes extends BaseRes {

    private static final long serialVersionUID = 1L;

    List<RoleUsers> userList;

    public List<RoleUsers> getUserList() {
        return userList;
    }

    public void setUserList(List<RoleUsers> userList) {
        this.userList = userList;
    }
}
