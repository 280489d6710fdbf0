/*
 * Holds a group id and the notice text to set on it; both are plain strings stored as given, with
 * no length or null check.
 */
package com.elvirio.base.bean.api.group;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of group/setNotice: the new notice of the group.
 */
public class SetNoticeReq extends BaseReq {
    private static final long serialVersionUID = 1L;

    private String groupId;
    private String notice;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}
