package com.elvirio.base.bean.api.group;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of group/getMembersById: the group whose members are wanted.
 */
public class GetMembersByIdReq extends BaseReq {
    private static final long serialVersionUID = 1L;

    private String groupId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
