package com.elvirio.base.bean.api.group;

import com.elvirio.base.bean.api.BaseRes;

/**
 * Answer of user/groupList. It carries no field of its own.
 */
public class GroupListRes extends BaseRes {
    private static final long serialVersionUID = 1L;
}
