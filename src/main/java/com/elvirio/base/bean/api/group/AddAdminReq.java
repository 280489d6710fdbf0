/*
 * Pairs a group id with the member ids to promote.
 */
package com.elvirio.base.bean.api.group;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of group/addAdmin: the members of the group to make managers.
 */
public class AddAdminReq extends BaseReq {
    private static final long serialVersionUID = 1L;

    private String groupId;
    /**
     * The array is stored and returned as the same object, so editing the returned array changes
     * the request; it is null until set.
     */
    private String[] memberIds;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String[] getMemberIds() {
        return memberIds;
    }

    public void setMemberIds(String[] memberIds) {
        this.memberIds = memberIds;
    }
}
