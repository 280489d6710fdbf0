/*
 * Pairs a group id and member ids with a length in minutes for silencing those members.
 */
package com.elvirio.base.bean.api.group;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of group/setBlock: the members of the group to silence for minute minutes.
 */
public class SetBlockReq extends BaseReq {
    private static final long serialVersionUID = 1L;

    private String groupId;
    /**
     * The array is kept by reference, not copied.
     */
    private String[] memberIds;
    /**
     * Primitive int, so unset it is 0, and nothing here rejects zero or negative values.
     */
    private int minute;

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

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }
}
