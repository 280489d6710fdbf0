/*
 * Holds only the id of the group to dismiss; it is a plain string, null until set, and is not
 * checked here.
 */
package com.elvirio.base.bean.api.group;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of group/dismiss: the group to dismiss.
 */
public class DismissReq extends BaseReq {
    private static final long serialVersionUID = 1L;

    private String groupId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
