package com.elvirio.base.bean.api;

import java.io.Serializable;

/**
 * One user of a role (RoleUsersRes.userList). The app reads none of its fields.
 */
public class RoleUsers implements Serializable {
    private static final long serialVersionUID = 1L;
}
