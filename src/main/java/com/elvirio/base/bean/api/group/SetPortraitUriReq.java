/*
 * Holds a group id and the portrait url to set; the url is a plain string, not parsed or checked
 * as a URI here, and null until set.
 */
package com.elvirio.base.bean.api.group;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of group/setPortraitUri: the new portrait url of the group.
 */
public class SetPortraitUriReq extends BaseReq {
    private static final long serialVersionUID = 1L;

    private String groupId;
    private String portraitUri;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getPortraitUri() {
        return portraitUri;
    }

    public void setPortraitUri(String portraitUri) {
        this.portraitUri = portraitUri;
    }
}
