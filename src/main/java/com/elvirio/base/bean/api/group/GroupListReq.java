package com.elvirio.base.bean.api.group;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of user/groupList. It carries no field of its own.
 */
public class GroupListReq extends BaseReq {
    private static final long serialVersionUID = 1L;
}
