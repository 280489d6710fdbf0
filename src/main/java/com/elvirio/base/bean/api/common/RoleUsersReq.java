/*
 * Request that adds a single roleName string to BaseReq; it is stored unchecked, so a null name
 * passes straight through.
 */
package com.elvirio.base.bean.api.common;

import com.elvirio.base.bean.api.BaseReq;

public class RoleUsersReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    String roleName;

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
