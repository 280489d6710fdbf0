/*
 * Gathers the name, portrait url, type and first member ids for creating a group; none of them is
 * checked here.
 */
package com.elvirio.base.bean.api.group;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of group/create: name, portrait, type and first members of the new group.
 */
public class CreateReq extends BaseReq {
    private static final long serialVersionUID = 1L;

    private String name;
    private String portraitUri;
    /**
     * type is a primitive int, so an unset type is sent as 0 rather than left out.
     */
    private int type;
    /**
     * The array is kept by reference; changes made through the getter show up in the request.
     */
    private String[] memberIds;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPortraitUri() {
        return portraitUri;
    }

    public void setPortraitUri(String portraitUri) {
        this.portraitUri = portraitUri;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String[] getMemberIds() {
        return memberIds;
    }

    public void setMemberIds(String[] memberIds) {
        this.memberIds = memberIds;
    }
}
